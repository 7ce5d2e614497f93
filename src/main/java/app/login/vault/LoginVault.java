package app.login.vault;

import android.text.TextUtils;

import vault.VaultKeyStore;

/**
 * The sign-in keys this device keeps for the signed-in user: the device keys of the profile (the
 * vault VaultUtils.saveCredentials writes to), and the check of the credential a biometric
 * sign-in releases against the hash kept when biometrics were turned on.
 */
public class LoginVault {

    /** Whether [credential] hashes to [pin], the hash kept for it. */
    public boolean verifyCredentials(String credential, String pin) {
        return !TextUtils.isEmpty(credential) && !TextUtils.isEmpty(pin) && pin.equals(VaultUtils.sha256Hex(credential));
    }

    /** The key kept under [name]; "" when none is kept. */
    public String get(String name) {
        String value = VaultKeyStore.forActivity(null).getKey(name);
        return value != null ? value : "";
    }
}
