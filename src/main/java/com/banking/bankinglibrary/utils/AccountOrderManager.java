package com.banking.bankinglibrary.utils;

/** The order and quick-balance choice of the user's accounts. */
public final class AccountOrderManager {

    private static final AccountOrderManager INSTANCE = new AccountOrderManager();

    public static AccountOrderManager getInstance() {
        return INSTANCE;
    }

    /** Whether the user turned quick balance on. */
    public boolean isQuickBalanceEnabled() {
        return PreferenceUtils.getBoolean("qb_enabled");
    }

    /** Whether the FI offers quick balance. */
    public boolean isQuickBalanceAvailable() {
        return Utils.isQuickBalanceFeatureEnabled();
    }
}
