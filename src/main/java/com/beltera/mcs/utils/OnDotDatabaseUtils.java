package com.beltera.mcs.utils;

/** Helpers for the card app's SQL. */
public final class OnDotDatabaseUtils {
    private OnDotDatabaseUtils() {
    }

    /** The placeholders of an IN clause for the given number of values: "?,?,?". */
    public static String makeQueryPlaceHolder(int count) {
        if (count < 1) {
            throw new IllegalArgumentException("no values for the query");
        }
        StringBuilder placeholders = new StringBuilder("?");
        for (int i = 1; i < count; i++) {
            placeholders.append(",?");
        }
        return placeholders.toString();
    }
}
