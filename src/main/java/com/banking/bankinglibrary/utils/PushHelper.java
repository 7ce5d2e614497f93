/*
 * Offers a user whose notifications are switched off a way to open the system notification
 * settings for this package, once, by a stored flag. shouldShowPrompt is checked first; showPrompt
 * records that the prompt ran and then shows the dialog.
 */
package com.banking.bankinglibrary.utils;

import android.app.Activity;

import com.banking.bankinglibrary.controller.IFSActivityController;

import androidx.core.app.NotificationManagerCompat;

/**
 * The prompt that asks a user whose notifications are off to turn them on (in the system's
 * settings of the program), once.
 */
public class PushHelper {

    private final Activity activity;

    public PushHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean shouldShowPrompt() {
        // Both must hold: the flag is not yet set and the system reports notifications off for
        // this package.
        return !LoginPreferences.getBoolean("PUSH_SETTINGS_PROMPT_SHOWN")
                && !NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    public void showPrompt(IFSActivityController controller) {
        // The flag is set before the dialog shows, so cancelling or dismissing it still keeps it
        // from coming back.
        LoginPreferences.putBoolean("PUSH_SETTINGS_PROMPT_SHOWN", true);
        new androidx.appcompat.app.AlertDialog.Builder(controller)
                .setMessage(com.banking.bankinglibrary.R.string.push_notifications_off_prompt)
                .setPositiveButton(com.banking.bankinglibrary.R.string.AlertButton_OK, (d, w) -> controller.startActivity(
                        new android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, controller.getPackageName())))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
