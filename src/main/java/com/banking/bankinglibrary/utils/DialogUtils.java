/*
 * Shows the message of the day in an alert with a single OK button, and the caller's listener gets
 * the click. The message text passes through Utils.fromHtml before it is shown.
 */
package com.banking.bankinglibrary.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** The message-of-the-day dialog. */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static void showDialog(Context context, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(MessageOfTheDayUtils.getMessageOfTheDayTitle())
                .setMessage(Utils.fromHtml(MessageOfTheDayUtils.getMessageOfTheDay()))
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }
}
