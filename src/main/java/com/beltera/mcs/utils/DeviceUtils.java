package com.beltera.mcs.utils;

import android.content.Context;
import android.content.res.Configuration;

/** Facts about the device the card app asks for. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isDarkModeEnabled(Context context) {
        if (context == null) {
            return false;
        }
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
