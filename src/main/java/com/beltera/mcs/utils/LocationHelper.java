/*
 * Static helpers. One asks the LocationManager whether location is on. The others keep a
 * launched-from-background boolean in global preferences. checkOndotBroughtToBackground only ever
 * sets that flag to true; it returns to false only through setApplicationBackgroundFlag.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.constants.MCSConstants;

/** Location services state, and whether the card app came back from the background. */
public final class LocationHelper {
    private static final String KEY_FROM_BACKGROUND = "appLaunchedFromBackground";

    private LocationHelper() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(MCSConstants.ONDOT_GLOBAL_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean isLocationServicesEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports false when there is no location service.
        return manager != null && manager.isLocationEnabled();
    }

    public static boolean isApplicationLaunchesFromBackground(Context context) {
        // Reports false until a flag has been written.
        return preferences(context).getBoolean(KEY_FROM_BACKGROUND, false);
    }

    public static void setApplicationBackgroundFlag(Context context, boolean fromBackground) {
        preferences(context).edit().putBoolean(KEY_FROM_BACKGROUND, fromBackground).apply();
    }

    /** Notes, when a screen stops, whether the whole card app went to the background. */
    public static void checkOndotBroughtToBackground(Context context) {
        // Writes only when the whole app is in the background, so stopping one screen while
        // another is shown leaves the flag alone.
        if (MCSApplicationInstance.isAppInBackground()) {
            setApplicationBackgroundFlag(context, true);
        }
    }
}
