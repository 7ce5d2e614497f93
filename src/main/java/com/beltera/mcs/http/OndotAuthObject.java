package com.beltera.mcs.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.beltera.mcs.constants.MCSConstants;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;

import java.net.HttpCookie;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The card server's session: the cookies its answers set (kept for the next requests) and the
 * session cookie, kept in preferences so that it outlives the process.
 */
public final class OndotAuthObject {
    private static final String SET_COOKIE = "Set-Cookie";
    private static final String KEY_ONDOT_COOKIE = "ondotCookie";
    private static OndotAuthObject sharedInstance;

    private final List<HttpCookie> cookies = new ArrayList<>();

    private OndotAuthObject() {
    }

    public static synchronized OndotAuthObject getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new OndotAuthObject();
        }
        return sharedInstance;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(MCSConstants.ONDOT_GLOBAL_PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The session cookie of the card server, "" when there is no session. */
    public static String getOndotCookie(Context context) {
        return preferences(context).getString(KEY_ONDOT_COOKIE, "");
    }

    public static void persistOndotCookie(String cookie, Context context) {
        preferences(context).edit().putString(KEY_ONDOT_COOKIE, cookie == null ? "" : cookie).apply();
    }

    public synchronized List<HttpCookie> getCookie() {
        return new ArrayList<>(cookies);
    }

    /** Keeps the cookies a response sets. */
    public synchronized void setCookie(Map<String, String> headers, Context context) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (SET_COOKIE.equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
                for (HttpCookie cookie : HttpCookie.parse(header.getValue())) {
                    cookies.removeIf(old -> old.getName().equals(cookie.getName()));
                    cookies.add(cookie);
                }
            }
        }
    }

    public synchronized void clearCookies() {
        cookies.clear();
    }

    /** Basic authentication of the app (app token and FI token), "" without an app token. */
    public String getBasicAuthString(Context context) {
        String appToken = CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken();
        String fiToken = CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken();
        if (TextUtils.isEmpty(appToken)) {
            return "";
        }
        String credentials = appToken + ":" + (fiToken == null ? "" : fiToken);
        return "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
