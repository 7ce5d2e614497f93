package com.banking.bankinglibrary.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/** Whether a screen reader runs, and texts written for it. */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    public static boolean isEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return isEnabled(context);
    }

    /** Has the screen reader say the text now (nothing without one). */
    public static void announce(Context context, int textId) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager != null && manager.isEnabled()) {
            android.view.accessibility.AccessibilityEvent event = android.view.accessibility.AccessibilityEvent.obtain(
                    android.view.accessibility.AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.getText().add(context.getString(textId));
            manager.sendAccessibilityEvent(event);
        }
    }

    /** An amount as it is read out: "$1,234.50" becomes "$1234.50" so the reader says one number. */
    public static String formatForSpeech(String text) {
        return text == null ? "" : text.replace(",", "");
    }
}
