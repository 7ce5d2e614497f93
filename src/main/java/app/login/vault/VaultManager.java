package app.login.vault;

import locator.ServiceLocator;

/** Hands out the device's vaults by type (LoginVault), one of each. */
public final class VaultManager {

    private VaultManager() {
    }

    public static <T> T getVault(Class<T> type) {
        return ServiceLocator.get(type);
    }
}
