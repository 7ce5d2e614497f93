/*
 * Static accessors over one private SharedPreferences file holding four strings: the server URL,
 * the journey point id and two tokens. Each getter returns null for a key that was never written.
 * Each setter writes one key with apply(). The new value is visible to the next getter at once,
 * while the disk write happens in the background.
 */
package com.beltera.mcs.dcs.cardissuance.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the card issuance server's address and the tokens it is called with are kept (set on the
 * app info screen).
 */
public class DcsPreference {

    /**
     * Renaming the file or any key leaves values already stored under the old name unreadable.
     */
    private static final String PREFERENCES = "dcs_preferences";
    private static final String DCS_URL = "dcs_url";
    private static final String JOURNEY_POINT_ID = "journey_point_id";
    private static final String FI_TOKEN = "fi_token";
    private static final String APP_TOKEN = "app_token";

    /**
     * The file is looked up on every call. Android caches SharedPreferences by name, so each call
     * returns the same instance.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static String getDcsUrl(Context context) {
        return preferences(context).getString(DCS_URL, null);
    }

    public static void setDcsUrl(Context context, String url) {
        preferences(context).edit().putString(DCS_URL, url).apply();
    }

    public static String getJourneyPointId(Context context) {
        return preferences(context).getString(JOURNEY_POINT_ID, null);
    }

    public static void setJourneyPointId(Context context, String journeyPointId) {
        preferences(context).edit().putString(JOURNEY_POINT_ID, journeyPointId).apply();
    }

    public static String getFiToken(Context context) {
        return preferences(context).getString(FI_TOKEN, null);
    }

    public static void setFiToken(Context context, String fiToken) {
        preferences(context).edit().putString(FI_TOKEN, fiToken).apply();
    }

    public static String getAppToken(Context context) {
        return preferences(context).getString(APP_TOKEN, null);
    }

    public static void setAppToken(Context context, String appToken) {
        preferences(context).edit().putString(APP_TOKEN, appToken).apply();
    }
}
