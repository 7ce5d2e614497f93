/*
 * Reads the motdTitle and motdText labels from the FI configuration, turning a missing label into
 * "". Callers such as the availability check can then use isEmpty() without a null check.
 */
package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;

import config.ConfigLoader;

/** The FI's message of the day, shown on the sign-in page. */
public final class MessageOfTheDayUtils {

    private MessageOfTheDayUtils() {
    }

    public static String getMessageOfTheDayTitle() {
        // Fetches the configuration again on every call.
        String title = ConfigLoader.getConfiguration(FISpecificConfiguration.class).labels.get("motdTitle");
        return title != null ? title : "";
    }

    public static String getMessageOfTheDay() {
        String text = ConfigLoader.getConfiguration(FISpecificConfiguration.class).labels.get("motdText");
        return text != null ? text : "";
    }
}
