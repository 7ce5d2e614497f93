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

    /** The name of the device's biometric feature, as the settings row shows it. */
    public static String getLabel(Context context) {
        return context.getString(com.banking.bankinglibrary.R.string.fingerprint_settings_title);
    }
}
