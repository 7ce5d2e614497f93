package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.model.datacontainer.common.Account;

import tracking.Analytics2;

/** Rules about accounts the account screens share. */
public final class AccountUtils {

    private AccountUtils() {
    }

    /** An account held at an outside broker: the bank has no history of it. */
    public static boolean isExternalBrokerAccount(Account account) {
        return account != null && "EXTERNAL_BROKER".equalsIgnoreCase(account.getCategory());
    }

    /** Records that the user went to a screen, and from where. */
    public static void trackNavigation(String screen, String source) {
        Analytics2.trackState(screen + ":" + source);
    }
}
