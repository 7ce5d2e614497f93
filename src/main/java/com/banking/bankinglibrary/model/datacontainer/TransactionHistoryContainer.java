/*
 * Holds one account's page of history items together with the id of the account they belong to.
 */
package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.model.datacontainer.epoxy.HistoryItem;

import java.util.ArrayList;
import java.util.List;

/** A page of an account's history that came by the request path. */
public class TransactionHistoryContainer {

    private String accountId;
    private List<HistoryItem> transactions = new ArrayList<>();

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public List<HistoryItem> getTransactions() {
        // Never returns null. A null list gives a new empty list on each call, so items added to
        // that list are not kept.
        return transactions != null ? transactions : new ArrayList<>();
    }
}
