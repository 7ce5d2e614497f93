package com.beltera.mcs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Dates as the card server sends them (UTC milliseconds) and as the screens show them. */
public final class OndotDateUtils {
    /** How far back the transaction list reaches when the FI sets no default (days). */
    private static final int DEFAULT_TRANSACTION_DAYS = 30;

    private OndotDateUtils() {
    }

    public static String getDateStringByTimeZone(long millis, String pattern, String timeZoneId) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TextUtils.isEmpty(timeZoneId) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId));
        return format.format(new Date(millis));
    }

    /** A UTC time in milliseconds in the device's zone, in the pattern (or the locale's date
     * and time format when the pattern is empty); the time of day only when timeOnly is set. */
    public static String getLocaleDateFromUTCValue(Context context, long utcMillis, String pattern, boolean timeOnly) {
        Date date = new Date(utcMillis);
        if (TextUtils.isEmpty(pattern)) {
            return timeOnly ? DateFormat.getTimeFormat(context).format(date)
                    : DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
    }

    public static String getLocaleDateFromUTCValue(Context context, String utcMillis, String pattern, boolean timeOnly) {
        if (TextUtils.isEmpty(utcMillis)) {
            return "";
        }
        try {
            return getLocaleDateFromUTCValue(context, Long.parseLong(utcMillis.trim()), pattern, timeOnly);
        } catch (NumberFormatException e) {
            return utcMillis;
        }
    }

    /** A date text read in one pattern and written in another; the text itself if unreadable. */
    public static String convertDateDisplayFormat(String date, String inputPattern, String outputPattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(inputPattern, Locale.US).parse(date);
            return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(parsed);
        } catch (ParseException | IllegalArgumentException e) {
            return date;
        }
    }

    public static String getDateString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getDateString(String millis, String pattern) {
        try {
            return getDateString(Long.parseLong(millis.trim()), pattern);
        } catch (NumberFormatException | NullPointerException e) {
            return millis == null ? "" : millis;
        }
    }

    /** The calendar set to the given day (the calendar's own when millis is 0) at midnight. */
    public static Calendar setDateWithoutTime(Calendar calendar, long millis) {
        if (millis != 0L) {
            calendar.setTimeInMillis(millis);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** The start of the transaction window: midnight, the given number of days ago (UTC ms). */
    public static long startTransactionDateTime(int days) {
        Calendar calendar = setDateWithoutTime(Calendar.getInstance(), 0L);
        calendar.add(Calendar.DAY_OF_YEAR, -(days > 0 ? days : DEFAULT_TRANSACTION_DAYS));
        return calendar.getTimeInMillis();
    }

    /** The end of the transaction window: now (UTC ms). */
    public static long endTransactionDateTime() {
        return System.currentTimeMillis();
    }

    /** A day's date in the locale's medium format. */
    public static String getFormattedDate(Context context, long millis) {
        return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault()).format(new Date(millis));
    }

    /** A time range "HHmm-HHmm" (split by the delimiter) shown in the pattern, "from - to". */
    public static String getDisplayTime(String timeRange, String delimiter, String pattern) {
        if (TextUtils.isEmpty(timeRange)) {
            return "";
        }
        String[] parts = TextUtils.isEmpty(delimiter) ? new String[]{timeRange} : timeRange.split(java.util.regex.Pattern.quote(delimiter));
        StringBuilder shown = new StringBuilder();
        for (String part : parts) {
            if (shown.length() > 0) {
                shown.append(" - ");
            }
            shown.append(convertDateDisplayFormat(part.trim(), "HHmm", TextUtils.isEmpty(pattern) ? "h:mm a" : pattern));
        }
        return shown.toString();
    }
}
