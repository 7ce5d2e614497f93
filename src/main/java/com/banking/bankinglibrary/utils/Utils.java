package com.banking.bankinglibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.ViewString;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import config.ConfigLoader;
import navigation.NavigationManager;

/** Shared helpers of the bank side: the application context, feature switches, texts. */
public final class Utils {

    private static Context appContext;
    private static final Bus EVENT_BUS = new Bus();
    private static boolean sessionActive;
    private static boolean reselected;
    private static boolean muiEnabled;
    private static String previousFeature;
    private static final List<String> RUNNING_ACTIVITIES = new ArrayList<>();

    private Utils() {
    }

    /** Called once by the Application; tracks which activities are running. */
    public static void init(Application application) {
        appContext = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                RUNNING_ACTIVITIES.add(activity.getClass().getName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                RUNNING_ACTIVITIES.remove(activity.getClass().getName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    // Bank money movement (transfers, bill pay): module switches, texts and formatting.
    /** A module of the modern UI ("Transfers", "BillPay" ...) that the FI configuration turns on. */
    public static boolean isModuleEnabled(String module) {
        return feature("module" + module);
    }

    /** Whether transfers and history go through the command path rather than the request path. */
    public static boolean isEpoxyEnabled() {
        return feature("epoxy");
    }

    /** isModernUi of one module: the module's modern screens are on. */
    public static boolean isModernUi(String module) {
        return isModuleEnabled(module);
    }

    public static String getFormattedString(int id, Object... args) {
        return appContext.getString(id, args);
    }

    public static Locale getLocale() {
        return getCurrentLocale();
    }

    public static String getCurrencySymbol() {
        return java.util.Currency.getInstance(Locale.US).getSymbol(Locale.US);
    }

    /** An amount in dollars, "$1,234.50". */
    public static String formatCurrency(String amount) {
        return formatAmount(amount);
    }

    /** Digits with at most two decimals and no sign. */
    public static boolean isValidAmount(String amount) {
        return amount != null && amount.matches("\\d+(\\.\\d{1,2})?");
    }

    /** The FI id as the requests carry it. */
    public static String encodeFiid(String fiid) {
        return fiid == null ? "" : fiid.trim();
    }

    public static boolean isTablet() {
        return appContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Keeps the accounts an accounts command brought, for the screens that read the session. */
    public static void saveAccounts(com.banking.core.models.response.AccountsResponseModel model) {
        session.AppSession.getInstance().putDataContainer(
                new com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer(model.toAccounts()));
        LoginPreferences.putBoolean("updateAcc", false);
    }

    public static void saveTransferAccounts(com.banking.core.models.response.AccountsResponseModel model) {
        session.AppSession.getInstance().putDataContainer(
                new com.banking.bankinglibrary.model.datacontainer.TransfersAccountsContainer(model.toAccounts()));
        LoginPreferences.putBoolean("updateAcc", false);
    }

    /** A money movement made the held balances stale: they are fetched again. */
    public static void markAccountsUpdated() {
        LoginPreferences.putBoolean("updateAcc", true);
    }

    /** Colours a field's row and label while the field has focus. */
    public static void applyFocusHighlight(Context context, View row, boolean hasFocus, int normalColor, int focusedColor,
                                           android.widget.TextView label) {
        if (label != null) {
            label.setTextColor(hasFocus ? focusedColor : normalColor);
        }
    }

    public static String resolveString(int id) {
        return getString(id);
    }

    /** The drawable of [id] this program's theme shows. */
    public static int resolveDrawable(int id) {
        return id;
    }

    public static String getText(int id) {
        return getString(id);
    }

    public static String getString(int id) {
        return appContext.getString(id);
    }

    public static android.graphics.drawable.Drawable getDrawable(int id) {
        return getDrawableById(id);
    }

    public static float getDimension(int id) {
        return appContext.getResources().getDimension(id);
    }

    /** A short screen (under 600dp high), where long texts are left out. */
    public static boolean isCompactLayout() {
        return appContext.getResources().getConfiguration().screenHeightDp < 600;
    }

    /** An amount as dollars ("1,234.50" or "1234.5" gives "$1,234.50"); text that is no number is given back. */
    public static String formatAmount(String amount) {
        try {
            return java.text.NumberFormat.getCurrencyInstance(Locale.US)
                    .format(new java.math.BigDecimal(amount.replace("$", "").replace(",", "").trim()));
        } catch (RuntimeException e) {
            return amount;
        }
    }

    /** Screens that draw under a translucent status bar pad their toolbars. */
    public static boolean hasTranslucentStatusBar() {
        return isEdgeToEdge();
    }

    public static boolean isThemedUiEnabled() {
        return isCustomFontEnabled();
    }

    public static boolean isCustomFontEnabled() {
        return feature("customFont");
    }

    /** Whether screens draw under the status bar (edge to edge). */
    public static boolean isEdgeToEdge() {
        return feature("edgeToEdge");
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Records that the user used a feature. */
    public static void trackFeature(String feature) {
        tracking.Analytics2.trackState(feature);
    }

    public static boolean isActivityRunning(String className) {
        return RUNNING_ACTIVITIES.contains(className);
    }

    private static FISpecificConfiguration fiConfig() {
        return ConfigLoader.getConfiguration(FISpecificConfiguration.class);
    }

    private static boolean feature(String name) {
        return fiConfig().isFeatureEnabled(name);
    }

    // Feature switches, as the FI configuration sets them.
    public static boolean isModernUi() {
        return feature("modernUi");
    }

    public static boolean isModernUiEnabled() {
        return isModernUi();
    }

    public static boolean isTabletLandscape() {
        return isTablet() && isLandscape();
    }

    /** Colours a switch's thumb and track with the colour when on. */
    public static void tintSwitch(com.google.android.material.materialswitch.MaterialSwitch materialSwitch, int color) {
        int[][] states = { { android.R.attr.state_checked }, {} };
        materialSwitch.setThumbTintList(new android.content.res.ColorStateList(states, new int[] { color, 0xFFBDBDBD }));
        materialSwitch.setTrackTintList(new android.content.res.ColorStateList(states,
                new int[] { (color & 0x00FFFFFF) | 0x66000000, 0x66BDBDBD }));
    }

    /** A screen title as the modern UI writes it: each word capitalised. */
    public static String formatTitle(String title) {
        StringBuilder out = new StringBuilder();
        for (String word : title.split(" ")) {
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
        }
        return out.toString();
    }

    public static boolean isComposeLoginEnabled() {
        return feature("composeLogin");
    }

    public static boolean isModernLoginEnabled() {
        return feature("modernLogin");
    }

    public static boolean isAlternateLoginLayout() {
        return feature("alternateLoginLayout");
    }

    public static boolean isLocationsEnabled() {
        return feature("locations");
    }

    public static boolean isRootDetectionEnabled() {
        return feature("rootDetection");
    }

    public static boolean isBioCatchEnabled() {
        return feature("bioCatch");
    }

    public static boolean isTrusteerEnabled() {
        return feature("trusteer");
    }

    public static boolean isUnlockUserEnabled() {
        return feature("unlockUser");
    }

    public static boolean isForgotLoginEnabled() {
        return feature("forgotLogin");
    }

    public static boolean isConsumerRetryEnabled() {
        return feature("consumerRetry");
    }

    public static boolean isLegacyMigrationEnabled() {
        return feature("legacyMigration");
    }

    public static boolean isOnlyShowForFirstTimeLoginUsers() {
        return feature("onlyShowForFirstTimeLoginUsers");
    }

    public static boolean isSensibillEnabled() {
        return feature("sensibill");
    }

    public static boolean isBadgeEnabled() {
        return feature("badge");
    }

    public static boolean isRefreshEnabled() {
        return feature("refresh");
    }

    public static boolean isScreenshotBlocked() {
        return feature("blockScreenshots");
    }

    public static boolean isQuickBalanceFeatureEnabled() {
        return feature("quickBalance");
    }

    public static boolean hasFiContactInfo() {
        String phone = fiConfig().getPhone().getPhoneNumber();
        return phone != null && !phone.isEmpty();
    }

    public static boolean isMuiEnabled() {
        return muiEnabled;
    }

    public static void setMuiEnabled(boolean enabled) {
        muiEnabled = enabled;
    }

    /** Whether the FI offers the card hub (the card SDK inside the program). */
    public static boolean isCardHubEnabled() {
        return feature("cardHub");
    }

    // Settings screens (bank settings): the switches the settings rows read.

    /** The demo build's flag: set when the program runs on its demo data. */
    public static boolean isDemoMode;

    public static boolean isThemeEnabled() {
        return isThemedUiEnabled();
    }

    public static boolean isThemingEnabled() {
        return isThemedUiEnabled();
    }

    public static void trackFeatureUsage(String feature) {
        trackFeature(feature);
    }

    public static void trackScreen(String screen) {
        tracking.Analytics2.trackState(screen);
    }

    public static void setSwitchColors(com.google.android.material.materialswitch.MaterialSwitch materialSwitch, int color) {
        tintSwitch(materialSwitch, color);
    }

    public static boolean isPushNotificationsEnabled() {
        return feature("pushNotifications");
    }

    public static boolean isPushNotificationsRestricted() {
        return feature("pushNotificationsRestricted");
    }

    public static boolean isBusinessBuild() {
        return feature("businessBuild");
    }

    public static boolean isBusinessNotificationsEnabled() {
        return feature("businessNotifications");
    }

    public static boolean isProfileSwitchAllowed() {
        return feature("profileSwitch");
    }

    /** One app for retail and business banking (BMA: business mobile app). */
    public static boolean isSingleAppWithBma() {
        return com.banking.bankinglibrary.utils.AppModeUtils.isSingleAppMode() && feature("bma");
    }

    /** The signed-in user's login name. */
    public static String getUsername() {
        return session.AppSession.getInstance().getUserId();
    }

    public static String getAppVersion() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** "hELLO wORLD" becomes "Hello world"; null stays null. */
    public static String capitalizeOnlyFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(getLocale()) + text.substring(1).toLowerCase(getLocale());
    }

    /** The system's notification settings of this app. */
    public static void openNotificationSettings(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    /** Forgets the signed-in session's cached screens' state (accounts shown, pending feature). */
    public static void clearSessionState() {
        setSessionActive(false);
        setPreviousFeature(null);
    }

    public static com.banking.bankinglibrary.model.JSON.userConfiguration.MySettingsConfiguration getMySettingsConfiguration() {
        return config.UserConfigLoader.get(com.banking.bankinglibrary.model.JSON.userConfiguration.MySettingsConfiguration.class);
    }

    /** The FI's settings web page is shown when it is on and has an address. */
    public static boolean shouldShowMySettings(com.banking.bankinglibrary.model.JSON.userConfiguration.MySettingsConfiguration configuration) {
        return configuration != null && configuration.enabled && !android.text.TextUtils.isEmpty(configuration.mySettingsURL);
    }

    public static String getMySettingsLabel() {
        com.banking.bankinglibrary.model.JSON.userConfiguration.MySettingsConfiguration configuration = getMySettingsConfiguration();
        return !android.text.TextUtils.isEmpty(configuration.label)
                ? configuration.label : getStringForId(com.banking.bankinglibrary.R.string.my_settings_title);
    }

    public static com.banking.bankinglibrary.model.JSON.userConfiguration.AccountPreferencesConfiguration getAccountPreferencesConfiguration() {
        return config.UserConfigLoader.get(com.banking.bankinglibrary.model.JSON.userConfiguration.AccountPreferencesConfiguration.class);
    }

    /** Whether the user is a visitor without bank accounts (cross-sell). */
    public static boolean isXSellMode() {
        return feature("xSell");
    }

    /** A logout request is sent to the server only while a session is active. */
    public static boolean shouldEnqueueLogout() {
        return sessionActive;
    }

    public static void setSessionActive(boolean active) {
        sessionActive = active;
    }

    public static boolean isSessionActive() {
        return sessionActive;
    }

    /** Whether the accounts summary is the React Native one (the FI configuration's "uas"). */
    public static boolean isUasEnabled() {
        return feature("uas");
    }

    private static java.lang.ref.WeakReference<Activity> currentActivity;

    /** The screen in front, held weakly. */
    public static void setCurrentActivity(Activity activity) {
        currentActivity = new java.lang.ref.WeakReference<>(activity);
    }

    /** The bank's API gateway: the service URL setting. */
    public static String getApigeeUrl() {
        return com.banking.bankinglibrary.services.NetworkService.getServiceUrl(appContext);
    }

    public static int getPendingCount() {
        return PreferenceUtils.getInt("PENDING_APPROVALS_COUNT");
    }

    // Texts.
    public static String getStringResource(int id) {
        return appContext.getString(id);
    }

    /** Whether the device can check a strong biometric of its user (a fingerprint, say). */
    public static boolean isFingerprintAvailable() {
        return com.banking.bankinglibrary.epoxylogin.BiometricUtils.isAvailable(getAppContext());
    }

    public static String getStringForId(int id) {
        return appContext.getString(id);
    }

    public static String formatString(int id, Object... args) {
        return getStringForId(id, args);
    }

    public static String getStringForId(int id, Object... args) {
        return appContext.getString(id, args);
    }

    public static android.graphics.drawable.Drawable getDrawableById(int id) {
        return androidx.core.content.ContextCompat.getDrawable(appContext, id);
    }

    public static int getColorById(int id) {
        return androidx.core.content.ContextCompat.getColor(appContext, id);
    }

    public static int getColor(int id) {
        return getColorById(id);
    }

    /** Whether the modern (branded) look is on. */
    public static boolean isModernTheme() {
        return isModernUi();
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }

    public static String getNavigationLabel(String featureId) {
        com.banking.bankinglibrary.model.JSON.navigation.item.Item item =
                NavigationManager.INSTANCE.findItem(featureId);
        return item != null ? item.fetchLabel() : featureId;
    }

    /** A configured text for a key (an error code, say), or null. */
    public static ViewString getLocalizationLabel(String key) {
        String text = fiConfig().labels.get(key);
        return text != null ? new ViewString(text) : null;
    }

    public static ViewString getRootedDeviceErrorLabel() {
        return getLocalizationLabel("rooted_device_error");
    }

    public static String getForgotLoginUrl(LoginPageConfiguration configuration) {
        return configuration != null && configuration.forgotLoginData != null
                ? configuration.forgotLoginData.url : fiConfig().forgotLoginUrl;
    }

    public static String getAccountRecoveryUrl() {
        return fiConfig().accountRecoveryUrl;
    }

    /** The device and program details sent with sign-in. */
    public static String getClientInfo() {
        return "android/" + android.os.Build.VERSION.SDK_INT + "/" + appContext.getPackageName();
    }

    // Screen.
    public static int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                appContext.getResources().getDisplayMetrics()));
    }

    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    /** Asks the visible fragments to reload their content. */
    public static void applyRefresh(ViewGroup root, Collection<? extends Fragment> fragments) {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            View view = fragment.getView();
            if (view != null && root != null) {
                view.invalidate();
            }
        }
    }

    public static void dialNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    // Navigation state.
    public static void setReselected(boolean value) {
        reselected = value;
    }

    public static boolean isReselected() {
        return reselected;
    }

    public static void setPreviousFeature(String featureId) {
        previousFeature = featureId;
    }

    public static String getPendingFeatureId() {
        return previousFeature;
    }

    public static String getCurrentFeatureId() {
        return NavigationManager.INSTANCE.getCurrentFeatureId();
    }

    public static String getNavigationSource() {
        return getCurrentFeatureId();
    }

    /** The bank side's event bus (dialog confirmations and the like), on the main thread. */
    public static Bus getEventBus() {
        return EVENT_BUS;
    }

    public static boolean isNetworkAvailable() {
        return !ConnectivityUtils.isRestricted(appContext);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    // Bank people and security (settings, contact and web pages).
    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static Context getContext() {
        return appContext;
    }

    public static int getIntegerResource(int id) {
        return appContext.getResources().getInteger(id);
    }

    /** Whether the contact screens are titled "Contact Us": the FI gives contact details. */
    public static boolean shouldShowContactUsTitle() {
        return hasFiContactInfo();
    }

    // Scheduled transfers.
    /** The text of a string resource, as the FI may word it. */
    public static String getLocalizedString(int id) {
        return getString(id);
    }

    public static boolean isCommandApiEnabled() {
        return isEpoxyEnabled();
    }

    public static String resolveFiid(String fiid) {
        return encodeFiid(fiid);
    }

    public static boolean isModernUiEnabled(String module) {
        return isModernUi(module);
    }

    /** The FI id as the subscription requests send it. */
    public static String formatFiid(String fiid) {
        return encodeFiid(fiid);
    }

    /** Whether the screens go through the command path (the epoxy switch). */
    public static boolean useCommandApi() {
        return isEpoxyEnabled();
    }

    public static boolean isLandscape() {
        return com.banking.bankinglibrary.utils.ThemeUtils.isLandscape();
    }

    // Second sign-in factor.
    /** A ten-digit number as (800) 555-0100; anything else as given. */
    public static String formatPhoneNumber(String number) {
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (digits.length() == 11 && digits.startsWith("1")) {
            digits = digits.substring(1);
        }
        return digits.length() == 10
                ? "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6) : number;
    }

    /** A screen that closes slides away downwards, as it came. */
    public static void handleActivityClose(android.app.Activity activity) {
        activity.overridePendingTransition(0, android.R.anim.fade_out);
    }

    /** The digits of a number (and a leading +), without spaces, dashes or brackets. */
    public static String stripPhoneNumber(String number) {
        return number == null ? null : number.replaceAll("[^0-9+]", "");
    }

    /** A number of the default country: ten digits, the area code not starting with 0 or 1. */
    public static boolean isValidPhoneNumber(String number) {
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        return digits.length() == 10 && digits.charAt(0) >= '2';
    }

    public static void callNumber(String number) {
        dialNumber(number);
    }

    public static void callPhoneNumber(String number) {
        dialNumber(number);
    }

    public static int getInteger(int id) {
        return getIntegerResource(id);
    }

    public static void notifyUserInteraction() {
        updateLastActivity();
    }

    /** Records the user's activity now, so the session's time-out counts from here. */
    public static void updateLastActivity() {
        DepositSessionManager.getInstance().onUserInteraction();
    }

    /** Whether no request waits for its answer, so no loading indicator is needed. */
    public static boolean shouldHideProgress() {
        return session.AppSession.getInstance().getRequestType() == 0;
    }

    /** Whether the user is signed in. */
    public static boolean isPostLogin() {
        return session.AppSession.getInstance().isLoggedIn();
    }

    /** The program's event bus. */
    public static Bus getBus() {
        return getEventBus();
    }

    /** Whether the module shows the FI's branding (its modern UI). */
    public static boolean isBrandingEnabled(String module) {
        return isModernUi(module);
    }

    /** The whole number the text holds, or 0. */
    public static int toNumber(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Whether the module has its feature (its modern UI) switched on. */
    public static boolean isFeatureEnabled(String module) {
        return isModernUi(module);
    }

    /** The plural text of the count. */
    public static String getQuantityString(int id, int quantity, Object... args) {
        return getAppContext().getResources().getQuantityString(id, quantity, args);
    }

    /** The refreshed (modern) look of the quick balance screens. */
    public static boolean isUiRefreshEnabled() {
        return isModernUi();
    }

    public static void logError(String tag, String message) {
        android.util.Log.e(tag, message);
    }


    public static void dialPhoneNumber(String number) {
        dialNumber(number);
    }

    public static void logMessage(String tag, String message) {
        logDebug(tag, message);
    }

    /** Whether a payment on hold is cleared by an out-of-band check of the user's phone. */
    public static boolean isOobEnabled() {
        return isModuleEnabled("P2POOB");
    }

    /** Whether the user may clear a payment on hold from its details. */
    public static boolean isResolveEnabled() {
        return isOobEnabled();
    }

    public static boolean isPhoneLayout() {
        return !isTablet();
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(getAppContext());
    }

    /** Whether scheduled transfers go through the subscription commands (the command path). */
    public static boolean isSubscriptionApiEnabled() {
        return isEpoxyEnabled();
    }

    /** The FI id as the subscription requests send it. */
    public static String normalizeId(String fiid) {
        return encodeFiid(fiid);
    }

    /** The grouping separator of amounts in the device's locale ("," in en-US). */
    public static String getGroupSeparator() {
        return String.valueOf(java.text.DecimalFormatSymbols.getInstance().getGroupingSeparator());
    }

    /** The dialog icon for a dialog of the background colour. */
    public static int getIcon(int backgroundColor) {
        return com.banking.bankinglibrary.R.drawable.alert_icon;
    }

    /** Marks an input row focused or not: its label takes the focused or the plain colour. */
    public static void applyFocusStyle(android.content.Context context, android.view.ViewGroup row, boolean focused,
                                       int unfocusedColor, int focusedColor, android.widget.TextView label) {
        row.setActivated(focused);
        if (label != null) {
            label.setTextColor(focused ? focusedColor : unfocusedColor);
        }
    }

    // Bill pay.
    /** Whether the URL is an http(s) one. */
    public static boolean isValidUrl(java.net.URL url) {
        return url != null && isValidUrl(url.toString());
    }

    /** Whether the text is an http(s) URL. */
    public static boolean isValidUrl(String url) {
        return url != null && android.util.Patterns.WEB_URL.matcher(url).matches()
                && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Takes every item out of the menu (a fragment then puts its own in). */
    public static void clearMenu(android.view.Menu menu) {
        if (menu != null) {
            menu.clear();
        }
    }

    public static String getStringRes(int id) {
        return getString(id);
    }

    public static void logWarning(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Black or white, whichever reads better on the colour. */
    public static int getContrastColor(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5
                ? android.graphics.Color.BLACK : android.graphics.Color.WHITE;
    }

    /** Whether the screens leave out their own header (the modern screens title themselves in the toolbar). */
    public static boolean isHeaderHidden() {
        return isModernUiEnabled();
    }

    /** Shows the soft keyboard for the view. */
    public static void showKeyboard(android.view.View view) {
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // Alerts (the push notification settings).
    /** A string resource with its format arguments filled in. */
    public static String getString(int id, Object... args) {
        return getFormattedString(id, args);
    }

    /** Whether the alerts list starts with its header row. */
    public static boolean isNotificationHeaderEnabled() {
        return feature("notificationHeader");
    }

    /** Whether the FI leaves the accounts' alerts off the alerts screen. */
    public static boolean isSubscriptionListDisabled() {
        return feature("subscriptionListDisabled");
    }

    /** Whether a member number and an account number are joined by a dash (else a colon). */
    public static boolean useDashSeparator() {
        return feature("dashSeparator");
    }

    /** Whether labels are written in lower case. */
    public static boolean isLowercaseLabels() {
        return feature("lowercaseLabels");
    }

    /** Keeps an accounts answer in the session as the user's accounts. */
    public static void storeAccounts(com.banking.core.models.response.AccountsResponseModel response) {
        session.AppSession.getInstance().putDataContainer(
                new com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer(response.toAccounts()));
    }

    // Bank people (profile disclosures, approvals, user access).
    /** Shows an alert with one OK button; pressing it posts the event on the event bus. */
    public static void showAlertDialog(androidx.fragment.app.FragmentActivity activity, String title, String message,
                                       Object event) {
        dialog.AlertDialogFragment.newInstance(title, -1, message, event)
                .showDialog(activity.getSupportFragmentManager(), title);
    }

    public static void showConfirmationDialog(androidx.fragment.app.FragmentActivity activity, String title,
                                              String message, Object event) {
        showAlertDialog(activity, title, message, event);
    }

    /** Opens the e-mail app on a mailto: link. */
    public static void openEmail(String mailtoUrl, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailtoUrl));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            logError("Utils", "No e-mail app for " + mailtoUrl);
        }
    }

    public static void makePhoneCall(String number) {
        dialNumber(number);
    }

    public static void logInfo(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    /** A large screen (a tablet), whose lists get card margins. */
    public static boolean isLargeScreen() {
        return isTablet();
    }

    /** The headers sent with a page of the FI's site loaded in a web view. */
    public static java.util.Map<String, String> getRequestHeaders() {
        return HeaderProvider.getRequestHeaders();
    }

    /** Readies the FI's colours before a screen first draws with them. */
    public static void initializeTheme() {
        com.banking.bankinglibrary.model.datacontainer.ColorContainer.getInstance();
    }

    /** Whether screens draw their own title in place of the action bar's (feature "customTitle"). */
    public static boolean isCustomTitleEnabled() {
        return feature("customTitle");
    }

    /** The text as the FI words it in the user's language (the texts here are already so). */
    public static String localize(String text) {
        return text;
    }

    // The linking disclosure (ProfileLinkingDisclosureFragment).

    public static Context getApplicationContext() {
        return getAppContext();
    }

    /** The FI id as the bank's services take it: without the DI prefix ("DI" + digits). */
    public static String convertFIIDfromDIFormat(String fiid) {
        return fiid != null && fiid.startsWith("DI") ? fiid.substring(2) : fiid;
    }

    /** The text of a bank error code (string ErrorCode_<code>), else the backend error text. */
    public static String getErrorMessage(String code) {
        Context context = getAppContext();
        int id = code == null || code.isEmpty() ? 0
                : context.getResources().getIdentifier("ErrorCode_" + code, "string", context.getPackageName());
        return getString(id != 0 ? id : com.banking.bankinglibrary.R.string.AlertMessage_BackendServerError);
    }

    /** Opens the mail app for the mailto: address. */
    public static void sendEmail(String mailto, android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse(mailto));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    // The accounts screen (AccountDetailsFragment).

    /** Opens the feature the FI's navigation names by the id, when it names one. */
    public static void openFeature(String featureId) {
        com.banking.bankinglibrary.model.JSON.navigation.item.Item item = navigation.NavigationManager.INSTANCE.findItem(featureId);
        if (item != null) {
            navigation.NavigationManager.INSTANCE.navigate(new navigation.TransferFlow.Builder(getAppContext()).setItem(item)
                    .setTarget(navigation.NavigationManager.INSTANCE.resolveTarget(item)).build());
        }
    }

    /** The accounts screen's header: the status bar and the toolbar (56 dp). */
    public static int getHeaderHeight() {
        return getStatusBarHeight() + Math.round(56 * getAppContext().getResources().getDisplayMetrics().density);
    }

    public static String getUnreadMessagesDescription(int count) {
        return getAppContext().getString(com.banking.bankinglibrary.R.string.accounts_unread_messages, count);
    }

    /** The FI's message above the last sign-in's date (its label "last_login_message"), or null. */
    public static com.banking.bankinglibrary.model.JSON.LocalizationLabel getLastLoginLabel() {
        ViewString label = getLocalizationLabel("last_login_message");
        return label != null ? new com.banking.bankinglibrary.model.JSON.LocalizationLabel("last_login_message", label.getString()) : null;
    }

    /** Whether the accounts page shows the offers of the FI's Segmint zones. */
    public static boolean isSegmintEnabled() {
        return feature("segmint");
    }
}
