package com.banking.bankinglibrary.utils;

/** Values of the signed-in session kept in the preferences (the selected menu, stale accounts ...). */
public final class LoginPreferences {

    private LoginPreferences() {
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceUtils.putBoolean(key, value);
    }

    public static boolean getBoolean(String key) {
        return PreferenceUtils.getBoolean(key);
    }

    public static void putInt(String key, int value) {
        PreferenceUtils.putInt(key, value);
    }
}
