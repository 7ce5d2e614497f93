/*
 * Typed reads and writes on one private preferences file, looked up through the application
 * context on every call so no instance is held. Each getter falls back to a fixed default when the
 * key is missing (false, 0, 0L or null), and each setter writes a single key through its own
 * editor.
 */
package com.banking.bankinglibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The program's shared preferences. LoginPreferences, PreferenceStore and this class were one
 * helper under three names; the callers use this one.
 */
public final class PreferenceUtils {

    private static final String FILE = "ifs_preferences";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        return Utils.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** Keeps a resource id, e.g. the menu entry that was last shown. */
    public static void putResourceId(String key, int resourceId) {
        // Stored as a plain int, so getInt with the same key reads it back, giving 0 when unset.
        putInt(key, resourceId);
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static String getStringForKey(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
