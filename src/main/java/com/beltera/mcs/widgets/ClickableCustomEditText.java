/*
 * An edit field that opens a picker instead of taking typed text. init turns off focus and the
 * cursor, so a tap raises no keyboard, and performClick passes each click to the registered
 * listener.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;

/** A field the user picks a value for instead of typing: a click tells the listener. */
public class ClickableCustomEditText extends CustomEditText {

    public interface OnEditTextClickListener {
        void onEditTextClick();
    }

    private OnEditTextClickListener onEditTextClickListener;

    public ClickableCustomEditText(Context context) {
        super(context);
        init();
    }

    public ClickableCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFocusable(false);
        setCursorVisible(false);
    }

    public void setOnEditTextClickListener(OnEditTextClickListener listener) {
        this.onEditTextClickListener = listener;
    }

    @Override
    public boolean performClick() {
        // super runs first, so a normal OnClickListener and the accessibility click event still
        // fire; with a listener set, the click always counts as handled.
        boolean handled = super.performClick();
        if (onEditTextClickListener != null) {
            onEditTextClickListener.onEditTextClick();
            return true;
        }
        return handled;
    }
}
