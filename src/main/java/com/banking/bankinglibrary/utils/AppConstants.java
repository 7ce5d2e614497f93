package com.banking.bankinglibrary.utils;

/** Constants shared by the bank's classes. */
public final class AppConstants {

    /** The id under which the screen waiting for the pre-login configuration listens. */
    public static final long UNSECURED_CONFIG_REQUEST_ID = 1001L;

    /** How the scheduled-transfer detail screen shows its transfer. */
    public enum SRTScreenMode {
        SUCCESS,
        DETAILS,
        UPDATED,
        EXPIRED,
        UNEDITABLE
    }

    private AppConstants() {
    }
}
