package com.banking.bankinglibrary.utils;

import android.content.pm.PackageManager;

/** Device abilities and session settings the screens ask about. */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static boolean canCall() {
        return Utils.getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /** The context with the program's theme, for dialogs built outside an activity. */
    public static android.content.Context wrapWithTheme(android.content.Context context) {
        return new androidx.appcompat.view.ContextThemeWrapper(context, com.banking.bankinglibrary.R.style.applicationTheme);
    }

    /** The context dialogs of a screen are built with: the activity with the program's theme. */
    public static android.content.Context getDialogContext(android.app.Activity activity) {
        return wrapWithTheme(activity);
    }

    public static android.content.Context getThemedContext(android.app.Activity activity) {
        return wrapWithTheme(activity);
    }

    /** The FI is reached by a contact page, not a call: a device that cannot call. */
    public static boolean isContactOnly() {
        return !canCall();
    }

    public static boolean isCallingSupported() {
        return canCall();
    }

    public static boolean isTelephonyAvailable() {
        return canCall();
    }

    public static boolean canMakePhoneCalls() {
        return canCall();
    }

    public static boolean isPhoneCallSupported() {
        return canCall();
    }

    public static boolean isTablet() {
        return Utils.isTablet();
    }

    /** With keep-alive the layout's own logout button is shown. */
    public static boolean isKeepAlive() {
        return PreferenceUtils.getBoolean("keepAlive");
    }

    public static boolean isLandscape() {
        return Utils.getAppContext().getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The demo mode of the program, which the settings turn on. */
    public static boolean isDemoMode() {
        return PreferenceUtils.getBoolean("demoMode");
    }

    /** The alert icon of the theme's dialogs. */
    public static int getAlertIconId() {
        return com.banking.bankinglibrary.R.drawable.ic_alert;
    }

    /** Whether the screens use the tablet layout. */
    public static boolean isTabletLayout() {
        return isTablet();
    }

    /** Whether list and map (or list and detail) show side by side. */
    public static boolean isDualPane() {
        return isTablet();
    }

    /** Whether the tablet theme applies. */
    public static boolean isTabletTheme() {
        return isTablet();
    }

    /** Whether the device can place the support call (the P2P screens' names). */
    public static boolean canPlaceCalls() {
        return canCall();
    }

    public static boolean isCallSupportEnabled() {
        return canCall();
    }

    public static boolean isModernTheme() {
        return canCall();
    }

    /** Whether the screens are drawn light on dark. */
    public static boolean isDarkTheme() {
        return !com.banking.bankinglibrary.model.datacontainer.ColorContainer.getInstance().assetIsLight();
    }

    /** The background colour of the app's dialogs. */
    public static int getDialogTheme() {
        return android.graphics.Color.WHITE;
    }

    public static boolean hasTelephony() {
        return canCall();
    }

    public static float dpToPx(android.content.Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
