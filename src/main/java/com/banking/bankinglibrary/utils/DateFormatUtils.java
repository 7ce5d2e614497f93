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

    /** The date the text holds in the pattern, or null. */
    public static Date getDateFromString(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static Date parse(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /** Now. */
    public static Date getCurrentDate() {
        return new Date();
    }

    /** The start of today. */
    public static Date today() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** Today, the given number of years on. */
    public static Date yearsFromToday(int years) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(today());
        calendar.add(java.util.Calendar.YEAR, years);
        return calendar.getTime();
    }

    /** The latest date a schedule's pickers offer: a year from today, as for the start date. */
    public static Date getMaxSelectableDate() {
        return yearsFromToday(1);
    }

    /** A date as the deposit history shows it (MM/dd/yyyy). */
    public static String formatDate(Date date) {
        return format(date, "MM/dd/yyyy");
    }

    /** A short date (MM/dd/yy). */
    public static String formatShortDate(Date date) throws java.text.ParseException {
        return format(date, "MM/dd/yy");
    }

    /** The date text in another form ("2024-03-05", "yyyy-MM-dd", "MMM d, yyyy" give "Mar 5, 2024"); "" when it does not read. */
    public static String convertDate(String text, String fromPattern, String toPattern) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            java.text.SimpleDateFormat from = new java.text.SimpleDateFormat(fromPattern, java.util.Locale.US);
            from.setLenient(false);
            return new java.text.SimpleDateFormat(toPattern, java.util.Locale.US).format(from.parse(text));
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    public static String reformat(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String convertDateFormat(String text, String fromPattern, String toPattern) {
        return convertDate(text, fromPattern, toPattern);
    }
}
