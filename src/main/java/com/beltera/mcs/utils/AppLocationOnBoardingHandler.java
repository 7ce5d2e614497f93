/*
 * Keeps two counters in the app's global preferences: how often the location onboarding was put
 * off and how many sign-in launches happened since. The launch counter can be reset. One lazily
 * created instance, made under a lock, holds the preferences of the application context.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.constants.MCSConstants;

/** Counts how often the user put off the location onboarding, and sign-ins since. */
public final class AppLocationOnBoardingHandler {
    public enum AppOnBoardingEvents {
        LATER_ATTEMPT,
        LOGIN_LAUNCH_ATTEMPT
    }

    private static final String KEY_LATER = "locationOnBoardingLater";
    private static final String KEY_LAUNCH = "locationOnBoardingLaunch";
    private static AppLocationOnBoardingHandler instance;

    private final SharedPreferences preferences;

    private AppLocationOnBoardingHandler(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(MCSConstants.ONDOT_GLOBAL_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized AppLocationOnBoardingHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppLocationOnBoardingHandler(context);
        }
        return instance;
    }

    public void incrementCounter(AppOnBoardingEvents event) {
        // Any event other than LATER_ATTEMPT, including null, counts as a launch.
        String key = event == AppOnBoardingEvents.LATER_ATTEMPT ? KEY_LATER : KEY_LAUNCH;
        // Reads the stored count, adds one and writes it back asynchronously with apply. A missing
        // key counts from 0, so the first call stores 1.
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }

    public int getLaterCounter() {
        return preferences.getInt(KEY_LATER, 0);
    }

    public int getLaunchCounter() {
        return preferences.getInt(KEY_LAUNCH, 0);
    }

    public void resetLaunchCounter() {
        preferences.edit().putInt(KEY_LAUNCH, 0).apply();
    }
}
