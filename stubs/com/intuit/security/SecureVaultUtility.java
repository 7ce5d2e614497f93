/*
 * Stand-in for the Intuit secure vault SDK (no registry serves it): the vaults, kept in memory,
 * one per user key, each holding the password it was made with and its description. The device's
 * secure storage is not to be had on this host.
 */
package com.intuit.security;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SecureVaultUtility {

    public enum Algos {
        AES128
    }

    /** One user's vault: what it was created with. */
    public static final class Entry {
        private final String password;
        private final String description;

        Entry(String password, String description) {
            this.password = password;
            this.description = description;
        }

        public Object[] getContents() {
            return new Object[] {description};
        }

        boolean opens(String candidate) {
            return password.equals(candidate);
        }
    }

    static final Map<String, Entry> VAULTS = new ConcurrentHashMap<>();

    private SecureVaultUtility() {
    }

    public static String[] getKeyNames() {
        return VAULTS.keySet().toArray(new String[0]);
    }

    public static Entry getEntry(String key) throws SecureVaultException {
        Entry entry = VAULTS.get(key);
        if (entry == null) {
            throw new SecureVaultException("No vault for " + key, SecureVaultException.SecureVaultErrors.NO_DATA_FOUND);
        }
        return entry;
    }

    /** Whether the vault of [key] exists and opens with [password]. */
    public static boolean verify(String key, String password) {
        Entry entry = VAULTS.get(key);
        return entry != null && entry.opens(password);
    }

    public static void delete(String key) {
        VAULTS.remove(key);
    }
}
