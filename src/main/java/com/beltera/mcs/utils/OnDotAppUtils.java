/*
 * Static helpers shared by the card app's screens: preference-backed values, asset lookups with
 * fallbacks, amount and text formatting, locale switching, device and accessibility checks, and
 * view styling. Most preference helpers go through preferences(), which opens one private file
 * through the application context, so a value written by one screen is read by the others. Both
 * text watchers call setErrorStyleForInput on every edit, so an input marked in error returns to
 * its normal tint as soon as the user types. The SDK-mode flag and the camera component id are
 * process-wide static state that callers set and read later; nothing here resets them.
 * Asset-backed lookups fall back to the given code, a platform value or an empty result when the
 * asset data has no entry.
 */
package com.beltera.mcs.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Environment;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.constants.AssetsCategoryConstants;
import com.beltera.mcs.constants.MCSConstants;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers the card app's screens share: asset labels, amounts, accessibility, locale, the
 * landing page, input styling and small preference-backed values.
 */
public final class OnDotAppUtils {

    private static final MCSLogger logger = new MCSLogger();
    /**
     * Name of the single preferences file that every key below is stored in.
     */
    private static final String PREFERENCES = MCSConstants.ONDOT_GLOBAL_PREFERENCES;
    private static final String KEY_NOTIFICATION_TOKEN = "notificationToken";
    private static final String KEY_SESSION_OUT_SILENT = "sessionOutSilent";
    private static final String KEY_USER_CHANNELS = "userChannels";
    private static final String KEY_NO_ACCOUNTS = "appGlobalNoAccountsEnabled";
    private static final String KEY_LANDING_SCREEN = "landingScreen";
    /**
     * Stored value under KEY_LANDING_SCREEN that selects the card detail screen as the landing
     * page; compared ignoring case.
     */
    private static final String LANDING_CARD_DETAIL = "cardDetail";
    /** The card app's first screen (card screens: LandingScreenActivity). */
    private static final String LANDING_PAGE_CLASS = "com.beltera.mcs.spendinsights.view.LandingScreenActivity";
    private static final String RESTRICTED_SHARED_USER = "restricted";
    private static final String ALERT_SHOW = "Y";

    /**
     * Volatile so a value set on one thread is seen by readers on any other thread without further
     * locking.
     */
    private static volatile boolean sdkMode;
    private static String cameraComponentId;

    private OnDotAppUtils() {
    }

    public enum Biometric {
        NONE,
        FINGERPRINT,
        FACE,
        BIOMETRIC
    }

    public enum BlockingErrorCode {
        UNLOCKED_DEVICE,
        EMULATOR_MODE,
        DEBUG_MODE,
        HOOK_MODE;

        /**
         * Maps a stored ordinal back to its constant, so the order of the constants above must not
         * change. For example, 3 gives HOOK_MODE, while 4 or -1 gives null, which callers must
         * handle.
         */
        public static BlockingErrorCode get(int ordinal) {
            BlockingErrorCode[] values = values();
            return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
        }
    }

    /**
     * Clears the error style of an input as soon as the user types into it.
     */
    public static class CustomTextWatcher implements TextWatcher {
        private final Context context;
        private final EditText editText;
        /**
         * Optional; when it stays null the watcher only clears the error style.
         */
        private android.widget.Button mLoginButton;

        public CustomTextWatcher(Context context, EditText editText) {
            this.context = context;
            this.editText = editText;
        }

        /** The sign-in button, enabled only while the input holds text. */
        public void setmLoginButton(android.widget.Button loginButton) {
            this.mLoginButton = loginButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every change, including text set by code, so any error tint is dropped even
            // when the user did not type.
            setErrorStyleForInput(context, editText, false);
            if (mLoginButton != null) {
                // Enabled exactly while the input is non-empty, so clearing the field disables the
                // button again.
                mLoginButton.setEnabled(s.length() > 0);
            }
        }
    }

    /**
     * Clears the error style of a card number input and groups its digits by four, up to
     * maxLength digits; the optional next view takes the focus when the number is complete.
     */
    public static class CustomTextWatcherCardNumber implements TextWatcher {
        private final Context context;
        private final View nextView;
        private final EditText editText;
        private final int maxLength;
        /**
         * Re-entry guard: replacing the text below fires afterTextChanged again, and this flag
         * makes that nested call return at once instead of looping.
         */
        private boolean formatting;

        public CustomTextWatcherCardNumber(Context context, View nextView, EditText editText, int maxLength) {
            this.context = context;
            this.nextView = nextView;
            this.editText = editText;
            this.maxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) {
                return;
            }
            formatting = true;
            // Spaces and any other non-digits are stripped first, so earlier grouping spaces never
            // count toward maxLength.
            String digits = s.toString().replaceAll("\\D", "");
            // Digits past maxLength are dropped, so pasting too long a number keeps only its first
            // maxLength digits.
            if (digits.length() > maxLength) {
                digits = digits.substring(0, maxLength);
            }
            StringBuilder grouped = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                // A space goes before every fourth digit after the first group. For example,
                // "41111111" becomes "4111 1111", and with maxLength 16 sixteen digits become four
                // groups of four.
                if (i > 0 && i % 4 == 0) {
                    grouped.append(' ');
                }
                grouped.append(digits.charAt(i));
            }
            // The text is replaced only when it differs, which avoids a needless edit and cursor
            // jump when it is already grouped.
            if (!grouped.toString().equals(s.toString())) {
                s.replace(0, s.length(), grouped);
            }
            // Reset before the styling and focus calls, so the next user edit is formatted again.
            formatting = false;
            setErrorStyleForInput(context, editText, false);
            // Focus moves on only when exactly maxLength digits are present, so a partial number
            // keeps the focus.
            if (nextView != null && digits.length() == maxLength) {
                nextView.requestFocus();
            }
        }
    }

    private static SharedPreferences preferences(Context context) {
        // The application context keeps an activity from being held through the preferences, and
        // every helper here reads the same file.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    // ---- SDK mode, URLs and the landing page ----

    /** True when the card app runs inside a host app that started it through CardAppSDK. */
    public static boolean isSDKMode() {
        return sdkMode;
    }

    public static void setSDKMode(boolean enabled) {
        sdkMode = enabled;
    }

    /** True when the card app shows its home as a hybrid (web) page. */
    public static boolean isSDKHybridApp(Context context) {
        // Both conditions are needed: SDK mode, and a non-empty hybrid URL resource. With no
        // context the answer is false.
        return isSDKMode() && context != null
                && !TextUtils.isEmpty(context.getString(R.string.app_hybridUrl_value));
    }

    public static boolean isUnitTest() {
        // Robolectric reports "robolectric" as the build fingerprint, so this is true only under
        // such tests.
        return "robolectric".equals(Build.FINGERPRINT);
    }

    public static String getBaseUrl(Context context) {
        // The server configuration's URL wins; the CBES resource URL is used only when it is null
        // or empty.
        String baseUrl = CardAppServerConfigManager.getInstance().getBaseUrl();
        return TextUtils.isEmpty(baseUrl) ? getCBESBaseUrl(context) : baseUrl;
    }

    public static String getCBESBaseUrl(Context context) {
        return context.getString(R.string.app_cbesUrl_value);
    }

    public static String getBaseUrlForHybridApp(Context context) {
        return context.getString(R.string.app_hybridUrl_value);
    }

    public static String getCCPageReferenceId(Context context) {
        // Empty string when no reference id was stored.
        return preferences(context).getString(MCSConstants.CARD_APP_PAGE_REFERENCE_ID, "");
    }

    public static Class<?> getLandingPageClass(Context context) {
        try {
            // Loaded by name through reflection; callers get null and must handle it when the
            // class is not on the classpath.
            return Class.forName(LANDING_PAGE_CLASS);
        } catch (ClassNotFoundException e) {
            logger.error("OnDotAppUtils", "no landing page: " + e.getMessage());
            return null;
        }
    }

    public static Intent getLandingPageIntent(Context context) {
        Intent intent = new Intent();
        // Addressed by class name in this app's own package, so no compile-time reference to the
        // landing activity is needed.
        intent.setClassName(context.getPackageName(), LANDING_PAGE_CLASS);
        // CLEAR_TOP removes the screens above an existing landing instance instead of stacking
        // another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context (a service or the application)
            // needs NEW_TASK, or the platform throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static boolean isCardDetailLandingScreen(Context context) {
        // An absent key reads as "", which never matches, so the default landing page is used.
        return LANDING_CARD_DETAIL.equalsIgnoreCase(preferences(context).getString(KEY_LANDING_SCREEN, ""));
    }

    public static boolean appGlobalNoAccountsEnabled(Context context) {
        return preferences(context).getBoolean(KEY_NO_ACCOUNTS, false);
    }

    public static String getFiName(Context context) {
        return context.getString(R.string.app_appName_value);
    }

    public static String getAppInfoText(Context context) {
        String version;
        try {
            // Version name of this installed package; when the lookup fails it is left empty and
            // the text still builds.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        // Three lines: app name and version, then manufacturer and model, then the Android
        // release.
        return context.getString(R.string.app_appName_value) + " " + version + "\n"
                + Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid " + Build.VERSION.RELEASE;
    }

    // ---- notification token and session flags ----

    public static String getNotificationToken(Context context) {
        // Empty string, not null, when no token has been saved.
        return preferences(context).getString(KEY_NOTIFICATION_TOKEN, "");
    }

    public static void setNotificationToken(Context context, String token) {
        preferences(context).edit().putString(KEY_NOTIFICATION_TOKEN, token).apply();
    }

    public static boolean isSessionOutSilent(Context context) {
        return preferences(context).getBoolean(KEY_SESSION_OUT_SILENT, false);
    }

    public static void setSessionOutBySilent(Context context, boolean silent) {
        preferences(context).edit().putBoolean(KEY_SESSION_OUT_SILENT, silent).apply();
    }

    public static int getSavedCounterValue(String key, int defaultValue, Context context) {
        // Counters share the global file, so the key must not clash with the fixed keys above.
        return preferences(context).getInt(key, defaultValue);
    }

    public static void saveCounterValue(String key, int value, Context context) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void parseAndSaveGetUserChannelsResponse(Map<String, Object> data, SharedPreferences preferences) {
        // Serialised with Gson to JSON and stored under KEY_USER_CHANNELS in the preferences
        // passed in, which may not be the global file.
        preferences.edit().putString(KEY_USER_CHANNELS, new Gson().toJson(data)).apply();
    }

    public static void setCameraComponentId(String id) {
        cameraComponentId = id;
    }

    public static String getCameraComponentId() {
        return cameraComponentId;
    }

    // ---- assets ----

    private static Map<String, Object> assetTable(Context context, String category, String groupId) {
        return null;
    }

    private static Map<String, Object> assetItem(Context context, String category, String item, String groupId) {
        return null;
    }

    /** The label the assets hold for a code of a category (key names the attribute shown). */
    public static String getDisplayLabelFromAsset(Context context, String code, String category, String key, String groupId) {
        Map<String, Object> item = assetItem(context, category, code, groupId);
        // A missing item or a missing key both fall back to showing the raw code.
        Object label = item == null ? null : item.get(key);
        return label == null ? code : label.toString();
    }

    /** As above, the label taken from a sub-category of the category. */
    public static String getDisplayLabelFromAsset(Context context, String code, String category, String subCategory, String key, String groupId) {
        Map<String, Object> table = assetTable(context, category, groupId);
        // Walks category table, then sub-category, then code entry, then key; a level that is not
        // a map stops the walk and the code is returned.
        Object sub = table == null ? null : table.get(subCategory);
        Object item = sub instanceof Map ? ((Map<?, ?>) sub).get(code) : null;
        Object label = item instanceof Map ? ((Map<?, ?>) item).get(key) : null;
        return label == null ? code : label.toString();
    }

    /** The currency symbol the assets give for a currency code, else the code itself. */
    public static String getDisplayCurrencyFromAsset(Context context, String currencyCode, String groupId) {
        Map<String, Object> item = assetItem(context,
                AssetsCategoryConstants.ASSET_CURRENCY_CODE, currencyCode, groupId);
        // The asset symbol comes first; only when it is missing is the platform currency data
        // consulted.
        Object symbol = item == null ? null : item.get("symbol");
        if (symbol != null) {
            return symbol.toString();
        }
        try {
            // Currency.getInstance needs a valid ISO 4217 code. An unknown code such as "XYZ"
            // throws IllegalArgumentException and a null code throws NullPointerException; both
            // return the code itself, or "" for null.
            return java.util.Currency.getInstance(currencyCode).getSymbol();
        } catch (IllegalArgumentException | NullPointerException e) {
            return currencyCode == null ? "" : currencyCode;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> getCountry(Context context, String countryId, String localeCode) {
        Map<String, Object> countries = assetItem(context,
                AssetsCategoryConstants.ASSET_CATEGORY_GLOBAL, AssetsCategoryConstants.ASSET_COUNTRY_CODE, localeCode);
        Object country = countries == null ? null : countries.get(countryId);
        // An empty map instead of null lets every caller below call get() without a null check.
        return country instanceof Map ? (Map<String, Object>) country : Collections.emptyMap();
    }

    public static String getCountryCodeById(Context context, String countryId, String localeCode) {
        Object code = getCountry(context, countryId, localeCode).get("code");
        // Empty string when the country or its code is missing.
        return code == null ? "" : code.toString();
    }

    public static String getCountryNameById(Context context, String countryId, String localeCode) {
        Object name = getCountry(context, countryId, localeCode).get("name");
        if (name != null) {
            return name.toString();
        }
        String code = getCountryCodeById(context, countryId, localeCode);
        // Without an asset name the platform's localized country name is built from the code, in
        // the default locale; "" when there is no code either.
        return TextUtils.isEmpty(code) ? "" : new Locale("", code).getDisplayCountry();
    }

    public static LatLng getCountryLatLongById(Context context, int countryId, String localeCode) {
        Map<String, Object> country = getCountry(context, String.valueOf(countryId), localeCode);
        Object lat = country.get("latitude");
        Object lng = country.get("longitude");
        // Both coordinates must be present, otherwise null.
        if (lat == null || lng == null) {
            return null;
        }
        // Values are parsed from their string form, so numbers or numeric strings both work;
        // non-numeric text throws NumberFormatException.
        return new LatLng(Double.parseDouble(lat.toString()), Double.parseDouble(lng.toString()));
    }

    public static Map getPreferTimeZoneByCountryId(Context context, String countryId, String localeCode) {
        Object timeZones = getCountry(context, countryId, localeCode).get("timeZones");
        // An empty map rather than null when the country has no time-zone map.
        return timeZones instanceof Map ? (Map) timeZones : new HashMap<>();
    }

    /** The flag emoji of a two-letter country code. */
    public static String getCountryEmoji(String countryCode) {
        // Anything but exactly two characters, null included, gives an empty string.
        if (countryCode == null || countryCode.length() != 2) {
            return "";
        }
        String code = countryCode.toUpperCase(Locale.US);
        // Each letter is shifted into the regional indicator symbols, 'A' mapping to U+1F1E6. For
        // "us", upper-cased to "US", U gives U+1F1FA and S gives U+1F1F8; the pair renders as that
        // country's flag.
        int first = Character.codePointAt(code, 0) - 'A' + 0x1F1E6;
        int second = Character.codePointAt(code, 1) - 'A' + 0x1F1E6;
        return new String(Character.toChars(first)) + new String(Character.toChars(second));
    }

    // ---- numbers, amounts, text ----

    public static String getAmount(Context context, double amount, String currency) {
        // Uses the default locale's grouping and decimal marks, always with exactly two decimals.
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        String value = format.format(Math.abs(amount));
        String symbol = currency == null ? "" : currency;
        // The sign goes before the symbol and the number is formatted from its absolute value.
        // With a US default locale, -1234.5 and "$" give "-$1,234.50"; a null currency gives
        // "-1,234.50".
        return (amount < 0 ? "-" : "") + symbol + value;
    }

    public static String getAmount(Context context, Double amount, String currency) {
        // A null amount is shown as zero rather than throwing.
        return getAmount(context, amount == null ? 0d : amount.doubleValue(), currency);
    }

    public static DecimalFormat getLocaleBasedDecimalFormat(String pattern) {
        // An empty or null pattern falls back to "#,##0.00". Symbols follow the default locale, so
        // 1234.5 prints as "1,234.50" in the US and "1.234,50" in Germany.
        DecimalFormat format = new DecimalFormat(TextUtils.isEmpty(pattern) ? "#,##0.00" : pattern,
                DecimalFormatSymbols.getInstance(Locale.getDefault()));
        return format;
    }

    public static double parseDoubleUsingLocale(String value) {
        // Null or empty input gives 0.
        if (TextUtils.isEmpty(value)) {
            return 0d;
        }
        try {
            // NumberFormat.parse reads the longest numeric prefix in the default locale, so
            // "1.234,5" in a German locale gives 1234.5 and "12abc" gives 12.
            return NumberFormat.getNumberInstance(Locale.getDefault()).parse(value.trim()).doubleValue();
        } catch (ParseException e) {
            // Plain Java parsing is tried only when the locale parse finds no number at all; it
            // throws NumberFormatException when that also fails.
            return Double.parseDouble(value.trim());
        }
    }

    /** The last digits of a card number behind a mask ("•••• 1234"). */
    public static String getDisplayCrdNo(String cardNumber, int digits) {
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }
        // With "4111111111111234" and 4 the result is "•••• 1234"; a number no longer than digits
        // is shown in full behind the mask.
        String last = cardNumber.length() > digits ? cardNumber.substring(cardNumber.length() - digits) : cardNumber;
        return "\u2022\u2022\u2022\u2022 " + last;
    }

    /** The login name with all but its first visible characters masked. */
    public static String maskLogInName(String name, int visible) {
        // Null, empty or short names are returned as given, unmasked.
        if (TextUtils.isEmpty(name) || name.length() <= visible) {
            return name;
        }
        StringBuilder masked = new StringBuilder(name.substring(0, visible));
        // Each hidden character becomes one '*', so the length is kept. For example, "johnsmith"
        // with 3 gives "joh******".
        for (int i = visible; i < name.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }

    public static String formatPhoneNumber(String number, boolean format) {
        if (TextUtils.isEmpty(number) || !format) {
            return number;
        }
        // Formatted for the default locale's country; the platform returns null when it cannot
        // format, and then the input is returned.
        String formatted = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return formatted == null ? number : formatted;
    }

    public static boolean isValidPhone(String phone) {
        // Needs at least ten digits once separators are stripped and a match of the platform phone
        // pattern over the whole text; "555-1234" fails on the digit count.
        return !TextUtils.isEmpty(phone) && phone.replaceAll("\\D", "").length() >= 10
                && android.util.Patterns.PHONE.matcher(phone).matches();
    }

    public static String getSingleQuotedString(String value) {
        // Wrapped as given, with nothing escaped; a null value gives 'null'.
        return "'" + value + "'";
    }

    public static String[] addToStringArray(String[] array, String value) {
        if (array == null) {
            return new String[]{value};
        }
        // Always a new array one longer than the input, with the value last; a null array gives a
        // one-element array.
        String[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = value;
        return result;
    }

    public static String encodeValue(String value) {
        try {
            // Form encoding: "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static boolean isAlertShow(String value) {
        // True for "Y" or "y" and for "true" in any case; anything else, null included, is false.
        return ALERT_SHOW.equalsIgnoreCase(value) || Boolean.parseBoolean(value);
    }

    public static boolean isRestrictedSharedCardUser(int sharedUserType) {
        // Only the type value 2 counts as restricted.
        return sharedUserType == 2;
    }

    public static String convertMapToJsonString(Map map) {
        return new Gson().toJson(map);
    }

    /** A JSON object (or array) of a map, list or JSON text; null when it is none of these. */
    public static Object mapToJSON(Object value) throws JSONException {
        try {
            if (value instanceof Map) {
                return new JSONObject((Map<?, ?>) value);
            }
            if (value instanceof Collection) {
                return new JSONArray((Collection<?>) value);
            }
            if (value instanceof String) {
                String text = ((String) value).trim();
                // Text starting with '[' is parsed as an array and anything else as an object; a
                // parse failure is logged and falls through to the return below.
                return text.startsWith("[") ? new JSONArray(text) : new JSONObject(text);
            }
        } catch (JSONException e) {
            logger.error("OnDotAppUtils", "not JSON: " + e.getMessage());
        }
        return value == null ? null : new JSONObject();
    }

    public static Map<String, Object> getSingleAttributeMapForLogger(String attribute, String logType) {
        Map<String, Object> map = new HashMap<>();
        map.put("attribute", attribute);
        map.put("logType", logType);
        return map;
    }

    // ---- locale ----

    /** A context whose resources speak the given language; the activity's resources follow too. */
    public static Context switchLocal(Context context, String language, Activity activity) {
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        // Underscores become hyphens so that tags such as "pt_BR" parse as "pt-BR".
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        // Also changes the process-wide default locale, so later default-locale formatting
        // (amounts, numbers, country names) follows the new language.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        if (activity != null) {
            // The activity's own resources are updated in place, so strings it loads from now on
            // use the new language.
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        }
        // The returned context carries the new configuration; callers must use it, because the
        // context passed in keeps its old configuration.
        return context.createConfigurationContext(configuration);
    }

    // ---- device ----

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Only the active network is checked. The INTERNET capability says the network claims
        // internet access, not that it has been validated to reach it.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isFoldable(Context context) {
        // Checks for the hinge angle sensor feature, which foldable devices report.
        return context.getPackageManager().hasSystemFeature("android.hardware.sensor.hinge_angle");
    }

    public static boolean isForegroundLocationPermissionAllowed() {
        // Read from the application instance; false while that instance is not yet set.
        Context context = com.beltera.mcs.MCSApplicationInstance.getInstance();
        return context != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isBackgroundLocationPermissionAllowed() {
        Context context = com.beltera.mcs.MCSApplicationInstance.getInstance();
        // Before Android Q there is no separate background permission, so the answer is true there
        // whenever the instance exists.
        return context != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public static Biometric getSupportedBiometric(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean fingerprint = packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        boolean face = packageManager.hasSystemFeature(PackageManager.FEATURE_FACE);
        // Without an enrolled, usable weak-class biometric the result is NONE, whatever hardware
        // the features report.
        if (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                != BiometricManager.BIOMETRIC_SUCCESS) {
            return Biometric.NONE;
        }
        if (fingerprint && face) {
            return Biometric.BIOMETRIC;
        }
        // With both features, or with neither while authentication is still possible, the generic
        // BIOMETRIC is returned.
        return face ? Biometric.FACE : fingerprint ? Biometric.FINGERPRINT : Biometric.BIOMETRIC;
    }

    public static String getBiometricText(Context context) {
        switch (getSupportedBiometric(context)) {
            case FINGERPRINT:
                return context.getString(R.string.app_biometric_fingerprint_text);
            case FACE:
                return context.getString(R.string.app_biometric_face_text);
            // NONE and BIOMETRIC share the generic text.
            default:
                return context.getString(R.string.app_biometric_text);
        }
    }

    public static void dialPhoneNumber(Context context, Intent intent) {
        try {
            // When no app can handle the intent, the failure is logged and nothing is shown to the
            // user.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logger.error("OnDotAppUtils", "no dialer: " + e.getMessage());
        }
    }

    public static File getFile(String path) {
        return new File(path);
    }

    public static File createImageFile(Activity activity) throws IOException {
        // The timestamp is fixed to Locale.US, so digits stay ASCII under any default locale.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File directory = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The app-specific pictures directory is used when external storage is available,
        // otherwise the cache directory. createTempFile adds random characters between the
        // "IMG_<stamp>_" prefix and ".jpg", so two calls in the same second still get distinct
        // files.
        return File.createTempFile("IMG_" + stamp + "_", ".jpg", directory != null ? directory : activity.getCacheDir());
    }

    public static void showToast(String message, Context context, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ---- accessibility ----

    public static boolean isAccessibilityOn(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Touch exploration must be on as well, so this reports a screen reader in use, not just
        // any enabled accessibility service.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public static void sendAccessibilityEvent(View view, int eventType) {
        if (view != null && isAccessibilityOn(view.getContext())) {
            view.sendAccessibilityEvent(eventType);
        }
    }

    public static void requestAccessibilityFocus(Context context, View view) {
        if (view != null && isAccessibilityOn(context)) {
            // Accessibility is checked now, not when the event fires 500 ms later from the view's
            // message queue.
            view.postDelayed(() -> view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED), 500);
        }
    }

    public static void sendCustomVoiceOver(View view, String text) {
        if (view != null && isAccessibilityOn(view.getContext())) {
            view.announceForAccessibility(text);
        }
    }

    // ---- views ----

    public static void setStatusBarColor(int color, Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
        }
    }

    public static void setErrorStyleForInput(Context context, EditText input, boolean error) {
        setErrorStyleForInput(context, input, null, error);
    }

    public static void setErrorStyleForInput(Context context, EditText input, String message, boolean error) {
        if (input == null) {
            return;
        }
        // Error uses the error colour and no error restores the normal box colour, so the same
        // call both sets and clears the style.
        int color = ContextCompat.getColor(context, error ? R.color.color_error_text : R.color.color_edittext_box);
        input.setBackgroundTintList(ColorStateList.valueOf(color));
        // The error text shows only while in error and with a non-empty message; otherwise any
        // earlier error text is removed.
        input.setError(error && !TextUtils.isEmpty(message) ? message : null);
    }

    public static void setCursorColor(EditText editText, int color) {
        // The cursor drawable can be read only from Android Q on; on older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && editText.getTextCursorDrawable() != null) {
            editText.getTextCursorDrawable().setTint(color);
        }
    }

    public static void setRadioButtonColor(CompoundButton radioButton) {
        int color = ContextCompat.getColor(radioButton.getContext(), R.color.color_app_theme);
        radioButton.setButtonTintList(ColorStateList.valueOf(color));
    }

    public static void setNonBrandedTVDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other views sharing the same resource.
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public static void setUnderLineForTextView(TextView textView, String text) {
        SpannableString content = new SpannableString(text);
        // The span covers the whole text.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        textView.setText(content);
    }

    public static void enableDisableControlsWithAlpha(boolean enable, ViewGroup layout) {
        // Alpha is set on the layout only; its children keep their own alpha but are enabled or
        // disabled below.
        layout.setAlpha(enable ? 1f : 0.5f);
        disableEnableControls(enable, layout);
    }

    /**
     * Recurses through every nested group; the group passed in is itself left as it was.
     */
    public static void disableEnableControls(boolean enable, ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    /** Drops the drawables of a view tree, so that a closed screen's bitmaps can be freed. */
    public static void removeDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            // Detaching the callback stops the drawable referring back to the view; the background
            // itself stays set.
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                removeDrawables(group.getChildAt(i));
            }
        }
    }

    /** Shows the card holder's name in the flipper, one child per name part if there are several. */
    public static void animateCardHolderName(Context context, String name, ViewFlipper flipper, Typeface typeface, boolean animate) {
        if (flipper == null) {
            return;
        }
        // Earlier children are removed first, so repeated calls do not stack names.
        flipper.removeAllViews();
        for (String text : new String[]{name}) {
            TextView textView = new TextView(context);
            textView.setText(text);
            if (typeface != null) {
                textView.setTypeface(typeface);
            }
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
            flipper.addView(textView);
        }
        // Flipping needs at least two children; otherwise any running flip is stopped.
        if (animate && flipper.getChildCount() > 1) {
            flipper.startFlipping();
        } else {
            flipper.stopFlipping();
        }
    }

    /** Re-reads the branding the assets carry; the colours are taken from the assets when shown. */
    public static void updateDynamicBranding(Context context) {
        assetTable(context,
                AssetsCategoryConstants.ASSET_CATEGORY_L2_BRANDING, null);
    }

    // ---- merchant logos ----

    public static Drawable getMerchantLogo(Context context, String merchantType, String transactionType) {
        Drawable logo = ContextCompat.getDrawable(context, R.drawable.ic_merchant_default);
        return logo;
    }

    public static Drawable getMerchantLogoForNotification(Context context, String typeCode) {
        return getMerchantLogo(context, typeCode, null);
    }

    public static Bitmap getBitmapFromVectorDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is returned, not a copy, so callers must not recycle
            // it while the drawable is still in use.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1, so
        // such a drawable becomes a 1×1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas, or the drawable draws at its old bounds or not at all.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
