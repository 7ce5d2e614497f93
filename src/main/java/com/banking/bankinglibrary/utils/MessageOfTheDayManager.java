package com.banking.bankinglibrary.utils;

import android.content.Context;
import android.content.DialogInterface;

/** The FI's message of the day: whether there is one, whether the user saw it, showing it. */
public final class MessageOfTheDayManager {

    private static final String KEY_VIEWED = "motdViewedText";

    private MessageOfTheDayManager() {
    }

    public static boolean isAvailable() {
        return !MessageOfTheDayUtils.getMessageOfTheDay().isEmpty();
    }

    /** A message the user has not opened yet. */
    public static boolean isNew() {
        return isAvailable() && !MessageOfTheDayUtils.getMessageOfTheDay().equals(PreferenceUtils.getString(KEY_VIEWED));
    }

    public static void markViewed() {
        PreferenceUtils.putString(KEY_VIEWED, MessageOfTheDayUtils.getMessageOfTheDay());
    }

    public static void show(Context context, DialogInterface.OnClickListener listener) {
        DialogUtils.showDialog(context, listener);
    }
}
