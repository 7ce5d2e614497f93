package com.banking.core.models.response;

import com.banking.bankinglibrary.model.datacontainer.epoxy.HistoryItem;

import java.util.ArrayList;
import java.util.List;

/** The server's answer to a history command: the account's transactions, newest first. */
public class AccountTransactionsModel {

    private String accountId;
    private List<HistoryItem> transactions = new ArrayList<>();

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public List<HistoryItem> getTransactions() {
        return transactions;
    }
}
