/*
 * Stateless static helpers for request values. Bit positions become an int mask built with 1 <<
 * position, which setFlagOn and setFlagOff OR in or AND out. The device id comes from the host
 * configuration, else from global preferences, where it is created once. Other helpers read build,
 * display, connectivity, telephony and geocoder data, render HTML and extract image sources from
 * it, and decode Base64 text.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;

import com.beltera.mcs.constants.MCSConstants;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.sdk.internal.CardAppDeviceConfigManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Values the card app's requests carry: bit flags, device facts, tokens; and HTML text. */
public final class OnDotApiUtils {
    /**
     * Group 1 captures the quoted src value of an img tag, in either quote style and any letter
     * case.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

    private OnDotApiUtils() {
    }

    /** The bit map with the given bit positions set. */
    public static int getBitmapValue(int... positions) {
        int value = 0;
        if (positions != null) {
            for (int position : positions) {
                // For example, positions 0 and 3 give 1 | 8 = 9. Duplicates change nothing. Java
                // uses only the low five bits of the shift, so 32 acts like 0, and 31 gives a
                // negative int.
                value |= 1 << position;
            }
        }
        return value;
    }

    public static boolean isFlagSet(int bitmap, int position) {
        // For example, bitmap 9 with position 3 gives 9 & 8 = 8, so the result is true.
        return (bitmap & (1 << position)) != 0;
    }

    public static int setFlagOn(int bitmap, int[] positions) {
        // For example, 9 with positions {1} gives 11. A null array makes a mask of 0, so the
        // bitmap is unchanged.
        return bitmap | getBitmapValue(positions);
    }

    public static int setFlagOff(int bitmap, int[] positions) {
        // For example, 11 with positions {0} gives 11 & ~1 = 10.
        return bitmap & ~getBitmapValue(positions);
    }

    /** The device id the host configured, else one kept in preferences from first use. */
    public static synchronized String getDeviceUniqueId(Context context) {
        // The configured id wins on every call and is never saved. The lock keeps two first calls
        // from creating different ids.
        String configured = CardAppDeviceConfigManager.getInstance().getCardAppDeviceConfiguration().getDeviceUniqueId();
        if (!TextUtils.isEmpty(configured)) {
            return configured;
        }
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(MCSConstants.ONDOT_GLOBAL_PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(MCSConstants.PREFS_DEVICE_ID, null);
        // Created once, then read back from preferences on later calls.
        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            id = androidId != null
                    ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString()
                    : UUID.randomUUID().toString();
            preferences.edit().putString(MCSConstants.PREFS_DEVICE_ID, id).apply();
        }
        return id;
    }

    public static String getAppToken(Context context) {
        return CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken();
    }

    public static String getDeviceModelName() {
        return Build.MODEL;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The network the device is on: the carrier's name, or "WIFI". */
    public static String getCurrentNetworkName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        // Wi-Fi is checked first, so a device on both Wi-Fi and mobile data reports "WIFI".
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the carrier name, or "" when there is no telephony service.
        return telephony == null ? "" : telephony.getNetworkOperatorName();
    }

    /** The device's country: the SIM's or network's, else the locale's. */
    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getSimCountryIso();
        // Uses the network's country when the SIM's is empty.
        if (TextUtils.isEmpty(country) && telephony != null) {
            country = telephony.getNetworkCountryIso();
        }
        // ISO values are upper-cased, so "us" becomes "US". The locale fallback is returned as the
        // locale gives it.
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country.toUpperCase(Locale.US);
    }

    /** The country of a place, by the geocoder; the fallback when it cannot tell. */
    public static String getCountryCode(double latitude, double longitude, Geocoder geocoder, String fallback) {
        try {
            // Asks for one result only.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getCountryCode() != null) {
                return addresses.get(0).getCountryCode();
            }
        } catch (IOException | IllegalArgumentException e) {
            // A geocoder failure or out-of-range coordinates give the fallback, the same as
            // finding no country.
            return fallback;
        }
        return fallback;
    }

    public static Map<String, Object> getLocalApplicationInfo(Context context) {
        Map<String, Object> info = new HashMap<>();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("appVersion", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty version stands in when the package lookup fails, so the key is always
            // present.
            info.put("appVersion", "");
        }
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("deviceModel", getDeviceModelName());
        info.put("deviceManufacturer", getDeviceManufacturer());
        return info;
    }

    public static Spanned getHtmlText(String html) {
        // Null becomes an empty Spanned instead of failing.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The first image source in an HTML text, or null. */
    public static String getHtmlImgSrc(String html) {
        if (html == null) {
            return null;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        // Returns only the first img tag's source; for example, <img alt="x" src='a.png'> gives
        // a.png.
        return matcher.find() ? matcher.group(1) : null;
    }

    /** The message without its images, which the list shows apart. */
    public static String removeExpectedString(Context context, String message) {
        // Removes every img tag, in any letter case, and leaves the rest of the markup.
        return message == null ? "" : message.replaceAll("(?i)<img[^>]*>", "");
    }

    /** A Base64 text decoded (UTF-8); the text itself when it is not Base64. */
    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, and then the text is
            // returned unchanged. Text that happens to be valid Base64 is decoded anyway.
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
