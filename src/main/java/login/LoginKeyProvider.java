package login;

import prefs.PreferenceKeys;

/**
 * Names of the keys under which sign-in keeps its choices: the preferred way of signing in, and
 * the stored device key (consumer key) of each profile, business or personal, in the vault.
 */
public final class LoginKeyProvider {

    private LoginKeyProvider() {
    }

    /** The preference that holds "username_login" or "fingerprint_login". */
    public static String getPreferredKey() {
        return PreferenceKeys.preferredLoginModeKey();
    }

    /** The vault key of the business or the personal profile: its device key, or its secret. */
    public static String getKeyForType(boolean business, boolean isKey) {
        String profile = business ? "business" : "retail";
        return isKey ? profile + "ConsumerSecret" : profile + "ConsumerKey";
    }

    /** The vault key of the profile linked to the signed-in one (the other kind of profile). */
    public static String getDefaultKey() {
        return getKeyForType(!session.AppSession.getInstance().isBusinessProfile(), false);
    }
}
