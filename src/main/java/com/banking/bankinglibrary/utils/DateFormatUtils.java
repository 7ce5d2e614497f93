package com.banking.bankinglibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates to and from the patterns the server and the screens use. */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    /** The date the text holds in the pattern, or null when it holds none. */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date in the pattern; null for no date. */
    public static String formatDate(Date date, String pattern) {
        return date != null ? new SimpleDateFormat(pattern, Locale.US).format(date) : null;
    }
}
