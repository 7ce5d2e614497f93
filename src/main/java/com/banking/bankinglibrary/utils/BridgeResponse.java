package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;

import config.ConfigLoader;

/** Keeps when the configuration was last fetched and the settings derived from it. */
public final class BridgeResponse {

    private BridgeResponse() {
    }

    /** Records a fresh configuration: its time, and the session time-out it sets. */
    public static void update() {
        PreferenceUtils.putLong("lastTimeStamp", System.currentTimeMillis());
        PreferenceUtils.putInt("sessionTimeoutMinutes",
                ConfigLoader.getConfiguration(FISpecificConfiguration.class).sessionTimeoutMinutes);
    }

    /** An FI setting, or the default resource's value (the business transfer form's name of AppSettingsHelper.getSetting). */
    public static String getSetting(int defaultResId, String key) {
        return AppSettingsHelper.getSetting(defaultResId, key);
    }
}
