/* Stand-in for the Intuit secure vault SDK (no registry serves it): makes a user's vault. */
package com.intuit.security;

public final class SecureVaultCreator {

    private SecureVaultCreator() {
    }

    /** Makes the vault of [key], opened by [password]; an existing one is kept unless [overwrite]. */
    public static boolean create(String key, String password, SecureVaultUtility.Algos algo, long oversubscribedLimit,
            long withinQuotaLimit, String description, Object extras, boolean overwrite) throws SecureVaultException {
        if (key == null || key.isEmpty() || password == null || password.isEmpty()) {
            throw new SecureVaultException("A vault needs a key and a password", SecureVaultException.SecureVaultErrors.INVALID_INPUT);
        }
        if (!overwrite && SecureVaultUtility.VAULTS.containsKey(key)) {
            return false;
        }
        SecureVaultUtility.VAULTS.put(key, new SecureVaultUtility.Entry(password, description));
        return true;
    }
}
