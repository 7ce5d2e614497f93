package config;

import app.login.vault.VaultUtils;

import com.banking.bankinglibrary.utils.AppPreferences;

import session.AppSession;

/** The account's remember-this-device setting and the salted key it keeps per user. */
public final class DeviceSecurity {

    private static final DeviceSecurity INSTANCE = new DeviceSecurity();

    private DeviceSecurity() {
    }

    public static DeviceSecurity getInstance() {
        return INSTANCE;
    }

    public boolean isRememberMeEnabled() {
        return AppSession.getInstance().isRememberDevice();
    }

    /** Whether [password] salted with [salt] hashes to the key remembered for this user. */
    public boolean verify(String hashedUserId, String password, String salt) {
        if (salt == null || !AppPreferences.exists(hashedUserId)) {
            return false;
        }
        String stored = new AppPreferences(hashedUserId).getString("remember_me_hash");
        return stored != null && stored.equals(VaultUtils.hashWithSalt(password, salt));
    }
}
