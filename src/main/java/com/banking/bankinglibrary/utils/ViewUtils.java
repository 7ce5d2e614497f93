/*
 * Walks a view and its descendants depth-first and disables each one, optionally sparing views
 * with a given id; disableAll passes NO_ID so that no view is spared.
 */
package com.banking.bankinglibrary.utils;

import android.view.View;
import android.view.ViewGroup;

/** Enables and disables view trees. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void disableAll(View view) {
        disableAllExcept(view, View.NO_ID);
    }

    public static void disableAllExcept(View view, int keptId) {
        if (view == null) {
            return;
        }
        // A view whose id matches keptId keeps its current state, but the loop below still visits
        // its children and disables them unless they match too.
        if (view.getId() != keptId || keptId == View.NO_ID) {
            view.setEnabled(false);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                disableAllExcept(group.getChildAt(i), keptId);
            }
        }
    }
}
