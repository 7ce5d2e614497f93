/*
 * Attaches itself to the root view's layout callbacks when constructed and, on each layout pass,
 * measures how much of the root view lies below the window's visible frame. Listeners hear only
 * when that measure crosses the threshold, not every layout pass. The observer stays attached
 * until release() is called.
 */
package com.banking.bankinglibrary.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/** Tells listeners when the soft keyboard appears or goes, from the root view's visible height. */
public class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Each onKeyboard* method forwards to onHidden or onHeightChanged by default. An implementer
     * overrides one pair or the other, and overriding onKeyboardShown means onHeightChanged is no
     * longer called.
     */
    public interface Listener {
        default void onKeyboardHidden() {
            onHidden();
        }

        default void onKeyboardShown(int keyboardHeightInPx) {
            onHeightChanged(keyboardHeightInPx);
        }

        /** The P2P screens' names for the two. */
        default void onHidden() {
        }

        default void onHeightChanged(int keyboardHeightInPx) {
        }
    }

    private final View root;
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Starts false, so a keyboard that is already up at the first layout pass is reported as
     * shown.
     */
    private boolean shown;

    public KeyboardObserver(View root) {
        this.root = root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Drops every listener added before, leaving only this one.
     */
    public void setListener(Listener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    /** Stops observing the root view and drops all listeners. */
    public void release() {
        listeners.clear();
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        // For example, a root height of 2000 with a visible bottom of 1200 gives a keyboard of
        // 800, which is above the threshold of 300, so the keyboard counts as shown. A bottom of
        // 1900 gives 100, which counts as hidden.
        int keyboard = height - visible.bottom;
        boolean nowShown = keyboard > height * 0.15;
        // The keyboard height is reported only on the change to shown; a height change while it
        // stays shown is not reported.
        if (nowShown != shown) {
            shown = nowShown;
            for (Listener listener : listeners) {
                if (nowShown) {
                    listener.onKeyboardShown(keyboard);
                } else {
                    listener.onKeyboardHidden();
                }
            }
        }
    }
}
