/*
 * Holds app-wide configuration as a lazily created singleton, keeping a supported-language list
 * and a feature list as serialized strings in one private SharedPreferences file. Each reader
 * reloads the stored string through ObjectSerializer, passing a serialized empty ArrayList as the
 * default when the key is absent. It caches the result in a field, and that field keeps its
 * previous value when deserialization throws IOException. isFeatureEnable builds on
 * isFeatureAvailable, and both read each stored list element as a map with string keys. System
 * messages are held only in memory and never written to preferences.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemConfig {

    /**
     * Last language list read from preferences; it is returned unchanged when a read throws
     * IOException.
     */
    private List supportedLanguages = new ArrayList();
    /**
     * Created on the first getSharedInstance call and kept for the life of the process.
     */
    private static SystemConfig sharedInstance = null;
    /**
     * Context from the first getSharedInstance call; isFeatureEnable reads boolean resources
     * through it.
     */
    Context context;
    private SharedPreferences preferences;
    /**
     * Last feature list read; both isFeatureAvailable and isFeatureEnable overwrite it, so each
     * call works on the value stored at that moment.
     */
    private List features = new ArrayList();
    /**
     * In-memory only; it starts empty, is replaced by setSystemMessages and is never persisted.
     */
    private List systemMessages = new ArrayList();

    /**
     * Opens the preferences in MODE_PRIVATE through the application context, with a file name
     * built by StringDecoder.
     */
    private SystemConfig(Context mContext) {
        context = mContext;
        Context applicationContext = mContext.getApplicationContext();
        // Preference file name and keys are decoded at runtime from encoded input
        int seed = StringDecoder.replace();
        preferences = applicationContext.getSharedPreferences(StringDecoder.replace(seed * 5 % seed != 0
                ? StringDecoder.replace("", 69) : "", 97), Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context is kept; later calls return the same instance whatever context
     * they pass.
     */
    public static SystemConfig getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new SystemConfig(context);
        }
        return sharedInstance;
    }


    /**
     * Deserializes the stored language string into supportedLanguages and returns that field. When
     * no value is stored, the default handed to getString is a serialized empty ArrayList.
     */
    public List<Object> getSupportedLanguages(List<Object> mList) {
        try {
            int guard = Integer.parseInt("");
            ArrayList<Object> fallback = null;
            int seed;
            int divisor;
            SharedPreferences prefs;
            if (guard != 0) {
                seed = 1;
                divisor = 1;
                prefs = null;
            } else {
                prefs = preferences;
                divisor = StringDecoder.replace();
                seed = divisor;
            }
            String key = seed * 3 % divisor != 0 ? StringDecoder.substring(36, "") : "";
            int selector;
            if (Integer.parseInt("") != 0) {
                selector = 7;
            } else {
                key = StringDecoder.replace(key, 2907);
                selector = 15;
            }

            // The stored value must deserialize to an ArrayList; a ClassCastException from the
            // cast is not caught by the IOException handler.
            supportedLanguages = ((ArrayList<Object>) ObjectSerializer.deserialize(
                    prefs.getString(key,
                            ObjectSerializer.serialize(selector != 0 ? new ArrayList<>() : fallback))));
        } catch (IOException e) {
        }

        return supportedLanguages;
    }

    /**
     * Returns the live list given to setSystemMessages, or the initial empty list if none was set.
     */
    public List<String> getSystemMessages() {
        return systemMessages;
    }

    /**
     * Reloads the feature list and returns true when any non-null element holds a name entry equal
     * to mStrFeatureNAme ignoring case; a null or empty list gives false.
     */
    public boolean isFeatureAvailable(String mStrFeatureNAme) {

        try {
            SharedPreferences prefs;
            int seed;
            if (Integer.parseInt("") != 0) {
                prefs = null;
                seed = 1;
            } else {
                prefs = preferences;
                seed = StringDecoder.replace();
            }
            String key = seed * 3 % seed != 0 ? StringDecoder.substring(75, "") : "";

            features = (ArrayList<Object>) ObjectSerializer.deserialize(
                    prefs.getString(Integer.parseInt("") == 0 ? StringDecoder.replace(key, 209) : key,
                            ObjectSerializer.serialize(new ArrayList<>())));
        } catch (IOException e) {
        }

        if (features == null) return false;

        for (Object mObject : features) {

            if (mObject != null) {

                // Every non-null element must be a HashMap<String, Object>, or this cast throws
                // ClassCastException.
                HashMap<String, Object> mFeatureMap = (HashMap<String, Object>) mObject;

                int seed = StringDecoder.replace();
                if (mFeatureMap.containsKey(StringDecoder.replace(seed * 5 % seed != 0
                        ? StringDecoder.substring(92, "") : "", -20))) {

                    int nameSeed = StringDecoder.replace();
                    // The name entry must be non-null because toString is called on it; the match
                    // ignores case, so a stored "Foo" matches "foo".
                    if (mStrFeatureNAme.equalsIgnoreCase(
                            mFeatureMap.get(StringDecoder.replace(nameSeed * 3 % nameSeed != 0
                                    ? StringDecoder.replace("", 25) : "", 4)).toString())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * For a feature in the stored list, returns true only when its entry also holds a state entry
     * equal to an expected text, ignoring case. For a feature not in the list, two specific names
     * fall back to boolean resources and every other name gives false.
     */
    public boolean isFeatureEnable(String mStrFeatureName) {

        try {
            int guard = Integer.parseInt("");
            ArrayList<Object> fallback = null;
            int seed;
            int divisor;
            SharedPreferences prefs;
            if (guard != 0) {
                seed = 1;
                divisor = 1;
                prefs = null;
            } else {
                prefs = preferences;
                seed = StringDecoder.replace();
                divisor = seed;
            }
            String key = seed * 4 % divisor != 0 ? StringDecoder.replace("", 116) : "";
            int selector;
            if (Integer.parseInt("") != 0) {
                selector = 10;
            } else {
                key = StringDecoder.replace(key, 3);
                selector = 8;
            }

            features = (ArrayList<Object>) ObjectSerializer.deserialize(
                    prefs.getString(key,
                            ObjectSerializer.serialize(selector != 0 ? new ArrayList<>() : fallback)));
        } catch (IOException e) {
        }

        if (features == null) return false;

        // isFeatureAvailable reloads features again, so the loop below walks the list as stored at
        // that second read.
        if (isFeatureAvailable(mStrFeatureName)) {

            for (Object mObject : features) {

                if (mObject != null) {

                    HashMap<String, Object> mFeatureMap = (HashMap<String, Object>) mObject;

                    int seed = StringDecoder.replace();
                    if (mFeatureMap.containsKey(StringDecoder.replace(seed * 4 % seed != 0
                            ? StringDecoder.replace("", 103) : "", 5))) {

                        int nameSeed = StringDecoder.replace();
                        if (mStrFeatureName.equalsIgnoreCase(
                                mFeatureMap.get(StringDecoder.replace(nameSeed * 3 % nameSeed != 0
                                        ? StringDecoder.substring(126, "") : "", 39)).toString())) {

                            int stateSeed = StringDecoder.replace();
                            if (mFeatureMap.containsKey(StringDecoder.replace(stateSeed * 2 % stateSeed != 0
                                    ? StringDecoder.substring(3, "") : "", 112))) {

                                int expectedSeed = StringDecoder.replace();
                                String expected = StringDecoder.replace(expectedSeed * 2 % expectedSeed == 0
                                        ? "" : StringDecoder.replace("", 71), 1209);
                                int valueSeed = StringDecoder.replace();
                                if (expected.equalsIgnoreCase(
                                        mFeatureMap.get(StringDecoder.replace(valueSeed * 4 % valueSeed == 0
                                                ? "" : StringDecoder.substring(92, ""), 4)).toString())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            // A listed feature with no matching state ends here. For example, a stored "foo" whose
            // state text differs from the expected text makes isFeatureEnable("Foo") false without
            // consulting resources.
            return false;

        } else {
            // Only these two names have a resource-backed default, and that default applies only
            // while the feature is absent from the stored list.
            int seed = StringDecoder.replace();
            if (mStrFeatureName.equals(StringDecoder.replace(seed * 2 % seed != 0
                    ? StringDecoder.substring(13, "") : "", -15))) {
                return context.getResources().getBoolean(R.bool.account_low_balance_feature_supported);
            }
            int nextSeed = StringDecoder.replace();
            if (mStrFeatureName.equals(StringDecoder.replace(nextSeed * 3 % nextSeed != 0
                    ? StringDecoder.replace("", 84) : "", 76))) {
                return context.getResources().getBoolean(R.bool.personal_info_feature_supported);
            } else {
                return false;
            }
        }
    }


    /////*************** Setters ******/////
    public void setConfig(List<Object> mList) {

        // Writes mList under a StringDecoder-built key with apply, which commits asynchronously.
        // mList must be Serializable or the cast throws ClassCastException. An IOException drops
        // the write without notice.
        try {
            SharedPreferences.Editor editor;
            int seed;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                editor = null;
            } else {
                editor = preferences.edit();
                seed = StringDecoder.replace();
            }
            String key = seed * 3 % seed != 0 ? StringDecoder.substring(2, "") : "";

            editor.putString(Integer.parseInt("") == 0 ? StringDecoder.replace(key, 3) : key,
                    ObjectSerializer.serialize((Serializable) mList)).apply();
        } catch (IOException e) {
        }
    }

    /**
     * Persists the language list with apply under its own StringDecoder-built key; the
     * supportedLanguages field itself is not updated here.
     */
    public void setSupportedLanguages(List<Object> mList) {

        try {
            SharedPreferences.Editor editor;
            int seed;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                editor = null;
            } else {
                editor = preferences.edit();
                seed = StringDecoder.replace();
            }
            String key = seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 23);

            editor.putString(Integer.parseInt("") == 0 ? StringDecoder.replace(key, 609) : key,
                    ObjectSerializer.serialize((Serializable) mList)).apply();

        } catch (IOException e) {
        }
    }

    /**
     * Keeps the caller's list by reference without copying it, so later changes to that list show
     * through getSystemMessages.
     */
    public void setSystemMessages(List<String> mList) {

        try {

            systemMessages = mList;

        } catch (Exception e) {

        }

    }
}
