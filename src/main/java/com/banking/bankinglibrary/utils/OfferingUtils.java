package com.banking.bankinglibrary.utils;

/** The program's offering id, sent to the FI's web pages. */
public final class OfferingUtils {

    private OfferingUtils() {
    }

    public static String getOfferingId() {
        return Utils.getAppContext().getPackageName();
    }
}
