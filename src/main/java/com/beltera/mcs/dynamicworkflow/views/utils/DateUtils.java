/*
 * Converts between Date objects and strings using pattern strings. toDate(Date, String) formats
 * through Android's DateFormat and falls back to a pattern computed by StringDecoder when no
 * pattern is given. toDate(String, String), compareTo and format parse with
 * java.text.SimpleDateFormat. Most failures come back as null or 0 instead of exceptions, but
 * format lets ParseException through. The class keeps no state beyond its pattern constants.
 */
package com.beltera.mcs.dynamicworkflow.views.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static final String DECOUPLED_TRAVEL_PLAN_DESTINATION_DATE_FORMAT = "yyyy-MM-dd";
    public static final String DESTINATION_DATE_FORMAT = "MM/dd/yyyy";
    public static final String DATE_HEADER_FORMAT = "";
    public static final String SIMPLE_DATE_FORMAT = "MMM dd, yyyy";
    /**
     * Day comes first here, while DESTINATION_DATE_FORMAT puts the month first.
     */
    public static final String FEES_DATE_FORMAT = "dd-MM-yyyy";
    public static final String FEES_DATE_SEARCH_FORMAT = "yyyy-MM-dd";

    /**
     * Returns the formatted text, or null when formatting throws a RuntimeException. A null or
     * empty formatString selects the computed default pattern.
     */
    public static String toDate(Date date, String formatString) {
        try {
            String dest;
            if (TextUtils.isEmpty(formatString)) {
                // Fall back to the default format, decoded at runtime
                int seed = StringDecoder.substring();
                // For any nonzero seed, seed * 4 % seed is 0, so the conditional takes its first
                // branch. A zero seed raises ArithmeticException, and the catch below turns that
                // into null.
                dest = StringDecoder.substring(4,
                        seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 8));
            } else {
                dest = formatString;
            }
            return formatDate(date, dest);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Only ParseException is mapped to null. An invalid pattern makes the SimpleDateFormat
     * constructor throw IllegalArgumentException, and that exception is not caught.
     */
    public static Date toDate(String input, String formatString) {
        try {
            SimpleDateFormat dateFormatter = new SimpleDateFormat(formatString);
            return dateFormatter.parse(input);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Shared formatting step for toDate; a RuntimeException from DateFormat.format becomes null.
     */
    private static String formatDate(Date date, String format) {
        try {
            return DateFormat.format(format, date).toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Returns the sign of Date.compareTo for the two parsed values. A null argument or a parse
     * failure also returns 0, so callers cannot tell it apart from equal dates.
     */
    public static int compareTo(String format, String firstDate, String secondDate) {
        if (firstDate != null && secondDate != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                Date dateTemp = sdf.parse(firstDate);
                Date dateTemp1 = sdf.parse(secondDate);
                return dateTemp.compareTo(dateTemp1);
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Parses with formatInput and re-renders with formatOutput. For example, FEES_DATE_FORMAT to
     * FEES_DATE_SEARCH_FORMAT moves the year to the front. Parse errors propagate to the caller.
     */
    public static String format(String oldDate, String formatInput, String formatOutput) throws ParseException {
        Date date = (new SimpleDateFormat(formatInput)).parse(oldDate);
        return (new SimpleDateFormat(formatOutput)).format(date);
    }
}
