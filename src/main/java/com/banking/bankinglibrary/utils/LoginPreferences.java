/*
 * Static pass-throughs to PreferenceUtils that add defaults for booleans and the login type.
 * Several names map to the same call, such as putString and put, and getString and
 * getStringForKey.
 */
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

    public static boolean getBoolean(String key, boolean defaultValue) {
        // Checks contains first, so a missing key yields defaultValue instead of whatever
        // PreferenceUtils.getBoolean gives for an absent key.
        return PreferenceUtils.contains(key) ? PreferenceUtils.getBoolean(key) : defaultValue;
    }

    public static boolean contains(String key) {
        return PreferenceUtils.contains(key);
    }

    public static void remove(String key) {
        PreferenceUtils.remove(key);
    }

    public static void putString(String key, String value) {
        PreferenceUtils.putString(key, value);
    }

    /** How the user signs in ("username_login", "fingerprint_login"); [defaultType] when never set. */
    public static String getLoginType(android.content.Context context, String defaultType) {
        // An empty stored value is treated like an unset one, so both return defaultType.
        String type = PreferenceUtils.getString("login_type");
        return type == null || type.isEmpty() ? defaultType : type;
    }

    /**
     * Unlike getString, this passes a caller-chosen default for a missing key.
     */
    public static String get(String key, String defaultValue) {
        return PreferenceUtils.getStringForKey(key, defaultValue);
    }

    public static void put(String key, String value) {
        PreferenceUtils.putString(key, value);
    }

    public static String getStringForKey(String key) {
        return getString(key);
    }

    public static String getString(String key) {
        return PreferenceUtils.getString(key);
    }

    public static void putInt(String key, int value) {
        PreferenceUtils.putInt(key, value);
    }

    /** Whether the flag of the key is set (true). */
    public static boolean isFlagSet(String key) {
        return getBoolean(key);
    }
}
