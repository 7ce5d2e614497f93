package com.banking.bankinglibrary.utils;

import config.ConfigLoader;

/** Whether the pre-login configuration is at hand and fresh. */
public final class UnsecureConfigUtils {

    /** A configuration older than this is fetched again. */
    public static final long MAX_AGE_MS = 60 * 60 * 1000L;

    private UnsecureConfigUtils() {
    }

    public static boolean isAvailable() {
        return ConfigLoader.isLoaded();
    }

    public static boolean isExpired() {
        return System.currentTimeMillis() - PreferenceUtils.getLong("lastTimeStamp") > MAX_AGE_MS;
    }
}
