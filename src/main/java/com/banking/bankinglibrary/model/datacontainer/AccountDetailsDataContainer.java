package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.model.datacontainer.common.Account;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The user's accounts with their balances, as the last accounts answer gave them. */
public class AccountDetailsDataContainer {

    private final List<Account> list;

    public AccountDetailsDataContainer(List<Account> list) {
        this.list = list != null ? list : new ArrayList<>();
    }

    /** In the server's order. */
    public List<Account> getList() {
        return list;
    }

    /** By account type, then name. */
    public List<Account> getSortedList() {
        List<Account> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((Account a) -> String.valueOf(a.getAccountType()))
                .thenComparing(a -> String.valueOf(a.getDisplayName())));
        return sorted;
    }

    private String fiAccountOwnerId;

    /** The customer (or TIN owner) whose accounts these are, as the request named it. */
    public String getFiAccountOwnerId() {
        return fiAccountOwnerId;
    }

    public void setFiAccountOwnerId(String fiAccountOwnerId) {
        this.fiAccountOwnerId = fiAccountOwnerId;
    }

    public Account findAccount(String accountId) {
        for (Account account : list) {
            if (account.getAcctIdentifier() != null && account.getAcctIdentifier().equals(accountId)) {
                return account;
            }
        }
        return null;
    }

    private boolean invalidated;
    private boolean noCacheEnabled;

    /** Set when the accounts changed at the bank (a transfer, say): the next accounts screen asks again. */
    public void setInvalidated(boolean invalidated) {
        this.invalidated = invalidated;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    /** Whether the FI keeps no accounts answer: the accounts are asked for by request 1073. */
    public boolean isNoCacheEnabled() {
        return noCacheEnabled;
    }

    public void setNoCacheEnabled(boolean noCacheEnabled) {
        this.noCacheEnabled = noCacheEnabled;
    }
}
