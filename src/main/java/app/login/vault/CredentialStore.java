package app.login.vault;

import com.banking.bankinglibrary.utils.AppPreferences;
import com.intuit.security.SecureVaultUtility;

/** Checks a password against the user's secure vault, and gives the user's salt. */
public class CredentialStore {

    private String salt;

    /** Whether the vault of [hashedUserId] opens with [password]; the user's salt is kept for getSalt. */
    public boolean verify(String hashedUserId, String password) {
        salt = AppPreferences.exists(hashedUserId) ? new AppPreferences(hashedUserId).getString("salt_for_hash") : null;
        return SecureVaultUtility.verify(hashedUserId, password);
    }

    /** The salt of the user last verified; null when none is stored. */
    public String getSalt() {
        return salt;
    }
}
