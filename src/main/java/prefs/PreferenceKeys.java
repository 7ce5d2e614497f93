/*
 * Gives the preference key names under which saved-user, user-name and biometric settings are
 * stored, choosing the business (BMA) or retail name from a flag. It also gives the fixed names of
 * the keys both kinds share.
 */
package prefs;

/** Names of the preference keys that depend on the kind of user (retail or business). */
public final class PreferenceKeys {

    private PreferenceKeys() {
    }

    public static String savedUserKey(boolean isBmaUser) {
        return isBmaUser ? "hasSavedBmaUser" : "hasSavedRetailUser";
    }

    public static String hasSavedUserKey(boolean isBmaUser) {
        // This returns the same name as savedUserKey, so both methods refer to one preference.
        return savedUserKey(isBmaUser);
    }

    public static String savedUserNameKey(boolean isBmaUser) {
        return isBmaUser ? "savedBmaUserName" : "savedRetailUserName";
    }

    public static String savedUserNameKey() {
        // The no-argument form always gives the retail name.
        return savedUserNameKey(false);
    }

    public static String biometricLoginKey(boolean isBmaUser) {
        return isBmaUser ? "biometricLoginBma" : "biometricLoginRetail";
    }

    public static String rememberMeKey() {
        return "rememberMe";
    }

    public static String displayedLoginKey() {
        return "displayedLogin";
    }

    public static String preferredLoginModeKey() {
        return "preferredLoginMode";
    }
}
