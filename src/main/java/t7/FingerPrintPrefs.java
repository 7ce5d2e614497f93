package t7;

import prefs.PreferenceKeys;

/** The preference keys of biometric sign-in. */
public final class FingerPrintPrefs {

    private FingerPrintPrefs() {
    }

    /** How the last sign-in was made ("username_login", "fingerprint_login"): the sign-in screen keeps it there. */
    public static String getLastLoginTypeKey() {
        return PreferenceKeys.preferredLoginModeKey();
    }

    /** Whether the user turned biometric sign-in on, kept per user (and business or retail). */
    public static String getEnabledKey(String userId, boolean isBmaUser) {
        return (isBmaUser ? "fingerprintEnabledBma_" : "fingerprintEnabled_") + userId;
    }
}
