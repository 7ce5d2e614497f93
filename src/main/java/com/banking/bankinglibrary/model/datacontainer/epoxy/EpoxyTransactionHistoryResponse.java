package com.banking.bankinglibrary.model.datacontainer.epoxy;

import java.util.ArrayList;
import java.util.List;

/** A page of an account's history that came by the command path. */
public class EpoxyTransactionHistoryResponse {

    private final String accountId;
    private final List<HistoryItem> items;

    public EpoxyTransactionHistoryResponse(String accountId, List<HistoryItem> items) {
        this.accountId = accountId;
        this.items = items != null ? items : new ArrayList<>();
    }

    public String getAccountId() {
        return accountId;
    }

    public List<HistoryItem> getItems() {
        return items;
    }
}
