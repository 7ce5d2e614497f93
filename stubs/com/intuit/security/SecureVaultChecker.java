/* Stand-in for the Intuit secure vault SDK (no registry serves it): whether a user's vault exists. */
package com.intuit.security;

public final class SecureVaultChecker {

    private SecureVaultChecker() {
    }

    public static SecureVaultException.SecureVaultErrors check(String key) {
        return SecureVaultUtility.VAULTS.containsKey(key)
                ? SecureVaultException.SecureVaultErrors.DATA_FOUND
                : SecureVaultException.SecureVaultErrors.NO_DATA_FOUND;
    }
}
