package com.banking.bankinglibrary.utils;

/** Pending feature notices that count towards the unread badge. */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return PreferenceUtils.getBoolean("featureNoticesEnabled");
    }

    public static boolean hasPending() {
        return PreferenceUtils.getBoolean("featureNoticePending");
    }
}
