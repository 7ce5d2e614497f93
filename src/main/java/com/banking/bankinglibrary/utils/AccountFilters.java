package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.common.Account;

import java.util.ArrayList;
import java.util.List;

/** Which accounts a transfer may use, and the Regulation D note of savings accounts. */
public final class AccountFilters {

    private AccountFilters() {
    }

    /**
     * The accounts a transfer may go from (100) or to (101): open accounts only; a source must
     * hold money when source funds are checked, and credit cards are no source.
     */
    public static List<Account> filterEligibleAccounts(List<Account> accounts, int requestKey, boolean verifySourceFunds) {
        List<Account> eligible = new ArrayList<>();
        if (accounts == null) {
            return eligible;
        }
        for (Account account : accounts) {
            if ("CLOSED".equalsIgnoreCase(account.getAccountStatus())) {
                continue;
            }
            if (requestKey == 100) {
                if ("CREDIT_CARD".equalsIgnoreCase(account.getAccountType())) {
                    continue;
                }
                if (verifySourceFunds && TransferUtils.isEmptyAmount(account.getAvailableBalance())
                        && TransferUtils.isEmptyAmount(account.getCurrentBalance())) {
                    continue;
                }
            }
            eligible.add(account);
        }
        return eligible;
    }

    /** Savings accounts limit the transfers out of them each month (Regulation D). */
    public static boolean hasRegulationD(Account account) {
        return account != null && "SAVINGS".equalsIgnoreCase(account.getAccountType());
    }

    public static String getRegulationDText(Account account) {
        return Utils.getString(R.string.transfer_regulation_d_text);
    }
}
