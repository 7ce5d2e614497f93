package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;

import config.ConfigLoader;

/** How the program runs: as one app for all the FI's users (single app) or one of several. */
public final class AppModeUtils {

    private AppModeUtils() {
    }

    public static boolean isSingleAppMode() {
        return ConfigLoader.getConfiguration(FISpecificConfiguration.class).isFeatureEnabled("singleApp");
    }
}
