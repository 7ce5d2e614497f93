package app.login.vault;

import com.banking.bankinglibrary.utils.AppPreferences;
import com.banking.bankinglibrary.utils.PreferenceUtils;

import prefs.PreferenceKeys;

/**
 * What the sign-in service said about remembering this device: whether the user may be
 * remembered, and the salted hash of the key it gave, kept per user.
 */
public class BridgeError {

    public boolean isRememberMeEligible() {
        return PreferenceUtils.getBoolean(PreferenceKeys.rememberMeKey());
    }

    /** Whether [password] salted with [salt] hashes to the key the service gave this user. */
    public boolean verify(String hashedUserId, String password, String salt) {
        if (salt == null || !AppPreferences.exists(hashedUserId)) {
            return false;
        }
        String stored = new AppPreferences(hashedUserId).getString("api_key_hash");
        return stored != null && stored.equals(VaultUtils.hashWithSalt(password, salt));
    }

    /**
     * Before the user name sign-in screen's vault is read. The settings read it while the user is
     * signed in (the linked profile's key), so the session stays: the sign-in screen itself ends
     * it when it shows (LoginFragment.onResume).
     */
    public void prepareLogin() {
    }
}
