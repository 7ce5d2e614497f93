package com.banking.bankinglibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences of one user or one store, in a file of their own name. */
public class AppPreferences {

    private final SharedPreferences prefs;

    public AppPreferences(String name) {
        prefs = Utils.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Whether a store of this name holds anything. */
    public static boolean exists(String name) {
        return name != null && !new AppPreferences(name).prefs.getAll().isEmpty();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
