package com.banking.bankinglibrary.epoxylogin;

import android.content.Context;

import androidx.biometric.BiometricManager;

import com.banking.bankinglibrary.activities.fragment.ServiceManager;
import com.banking.bankinglibrary.utils.PreferenceUtils;
import com.banking.bankinglibrary.utils.SecurePreferenceUtils;

import prefs.PreferenceKeys;

/** Biometric sign-in state and the remembered users. */
public final class BiometricUtils {

    /** The user name of the sign-in in progress. */
    public static String pendingUserName;

    private BiometricUtils() {
    }

    /** Whether the current kind of user signs in with biometrics and the device can. */
    public static boolean isBiometricEnabled(Context context) {
        boolean bma = ServiceManager.getInstance().isBmaUser();
        return PreferenceUtils.contains(PreferenceKeys.biometricLoginKey(bma))
                && BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** Remembers the user name for the current kind of user. */
    public static void saveRememberedUser(String userName) {
        boolean bma = ServiceManager.getInstance().isBmaUser();
        SecurePreferenceUtils.setStringForKey(PreferenceKeys.savedUserNameKey(bma), userName);
        PreferenceUtils.putBoolean(PreferenceKeys.hasSavedUserKey(bma), true);
        PreferenceUtils.putBoolean(PreferenceKeys.rememberMeKey(), true);
    }

    /** The login name of the session's profile, for the biometric sign-in that follows a switch. */
    public static String sessionLoginId;

    /** Whether the device can sign in with a strong biometric (the settings row shows then). */
    public static boolean isAvailable(Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** Whether the user has a strong biometric set up in the system (a biometric check can be asked). */
    public static boolean isBiometricSetUp(Context context) {
        return isAvailable(context);
    }

    /** The biometric row's label: fingerprint or face unlock. */
    public static String getBiometricLabel(Context context) {
        return getBiometricTitle(context);
    }

    /** The name of the device's biometric feature, as the settings row shows it. */
    public static String getLabel(Context context) {
        return context.getString(com.banking.bankinglibrary.R.string.fingerprint_settings_title);
    }

    /** For callers that hold the helper as a value. */
    public static final BiometricUtils INSTANCE = new BiometricUtils();

    /** The device can read a strong biometric but the user has none enrolled in the system yet. */
    public boolean needsEnrollment(Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }

    /** The device unlocks by face: it has no fingerprint reader but a face reader. */
    public static boolean isFaceUnlock(Context context) {
        android.content.pm.PackageManager packageManager = context.getPackageManager();
        return !packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT)
                && packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_FACE);
    }

    /** "fingerprint" or "face", for the messages that name the biometric. */
    public static String getBiometricName(Context context) {
        return context.getString(isFaceUnlock(context) ? com.banking.bankinglibrary.R.string.biometric_name_face
                : com.banking.bankinglibrary.R.string.biometric_name_fingerprint);
    }

    /** The biometric settings screen's heading. */
    public static String getBiometricTitle(Context context) {
        return context.getString(isFaceUnlock(context) ? com.banking.bankinglibrary.R.string.biometric_title_face
                : com.banking.bankinglibrary.R.string.biometric_title_fingerprint);
    }

    /** Whether the device signs in by face rather than fingerprint. */
    public static boolean isFaceUnlockAvailable(android.content.Context context) {
        return isFaceUnlock(context);
    }
}
