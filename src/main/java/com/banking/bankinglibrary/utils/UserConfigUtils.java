/*
 * Resets two per-user preferences when a different user signs in, judged by the last stored user
 * name.
 */
package com.banking.bankinglibrary.utils;

/** Per-user settings: a different user signing in starts from the defaults. */
public final class UserConfigUtils {

    private static final String KEY_LAST_USER = "lastSignedInUser";

    private UserConfigUtils() {
    }

    public static void onUserChanged(String userName, String encryptedUserName) {
        String last = SecurePreferenceUtils.getStringForKey(KEY_LAST_USER);
        // No stored name (first sign-in) clears nothing; names differing only in case match.
        if (last != null && !last.equalsIgnoreCase(userName)) {
            PreferenceUtils.remove("qb_enabled");
            PreferenceUtils.remove("currentSelectedMenuId");
        }
        SecurePreferenceUtils.setStringForKey(KEY_LAST_USER, userName);
    }
}
