package vaultstore;

import com.intuit.security.SecureVaultException;
import com.intuit.security.SecureVaultUtility;

/** The users' secure vaults, as the sign-in code reads and clears them. */
public final class VaultStore {

    private VaultStore() {
    }

    public static void clear(String hashedUserId) {
        SecureVaultUtility.delete(hashedUserId);
    }

    public static String[] getKeyNames() {
        return SecureVaultUtility.getKeyNames();
    }

    public static SecureVaultUtility.Entry getEntry(String key) throws SecureVaultException {
        return SecureVaultUtility.getEntry(key);
    }
}
