package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.model.datacontainer.common.Account;

/** The line under an account's name on the transfer forms: its masked number. */
public final class AccountDetailsFormatter {

    private AccountDetailsFormatter() {
    }

    public static String getAccountDetails(Account account) {
        return account.getDisplayAccNumber() != null ? account.getDisplayAccNumber() : "";
    }
}
