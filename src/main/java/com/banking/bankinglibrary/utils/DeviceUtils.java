/*
 * Tells whether the screen counts as a tablet, meaning its masked layout size is large or
 * extra-large.
 */
package com.banking.bankinglibrary.utils;

import android.content.res.Configuration;

/** Facts about the device. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isTablet() {
        return (Utils.getAppContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
