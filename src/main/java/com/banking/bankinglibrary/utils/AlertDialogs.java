/*
 * Shows alerts with a single OK button on an activity, doing nothing when the activity is null or
 * already finishing. show closes on OK; showAlert cannot be cancelled and hands OK to the caller's
 * listener.
 */
package com.banking.bankinglibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.banking.bankinglibrary.R;

/** Plain alerts with an OK button. */
public final class AlertDialogs {

    private AlertDialogs() {
    }

    public static void show(Activity activity, int titleId, int messageId) {
        // A finishing activity's window may already be going away, and showing a dialog on it can
        // fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.AlertButton_OK, null)
                .show();
    }

    /** An alert whose only button runs the listener. */
    public static void showAlert(Activity activity, int titleId, int messageId,
                                 android.content.DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Back and outside taps don't close this alert; only OK does, and it runs the listener.
        new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(R.string.AlertButton_OK, listener)
                .show();
    }
}
