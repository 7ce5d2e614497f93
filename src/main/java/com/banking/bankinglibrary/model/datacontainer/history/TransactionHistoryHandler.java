package com.banking.bankinglibrary.model.datacontainer.history;

import android.text.TextUtils;

import com.banking.bankinglibrary.model.datacontainer.TransactionHistoryContainer;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.epoxy.EpoxyTransactionHistoryResponse;
import com.banking.bankinglibrary.model.datacontainer.epoxy.HistoryItem;
import com.banking.bankinglibrary.model.request.beans.TransactionHistoryInfoObj;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.core.models.response.AccountTransactionsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of the account on screen: the rows loaded so far, whether the server has more,
 * and the search filter. One account's history is kept at a time.
 */
public class TransactionHistoryHandler {

    private static TransactionHistoryHandler accountHistoryData;

    private final String accountId;
    private final String fiCustomerId;
    private final List<HistoryItem> history = new ArrayList<>();
    private boolean moreAvailable = true;
    private boolean requested;
    private String filterQuery;

    private TransactionHistoryHandler(Account account) {
        this.accountId = account.getAcctIdentifier();
        this.fiCustomerId = account.getProductUserGuid();
    }

    public static TransactionHistoryHandler getAccountHistoryData() {
        return accountHistoryData;
    }

    /** Starts a new, empty history for the account. */
    public static void setAccountHistoryData(Account account) {
        accountHistoryData = new TransactionHistoryHandler(account);
    }

    public static EpoxyTransactionHistoryResponse getEpoxyTransactionHistoryResponse(AccountTransactionsModel response) {
        return new EpoxyTransactionHistoryResponse(response.getAccountId(), response.getTransactions());
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean matchAccountId(String id) {
        return accountId != null && accountId.equals(id);
    }

    public boolean isEpoxyEnabled() {
        return Utils.isEpoxyEnabled();
    }

    /** The request of the next page, or null when the server has no more. The server answers the whole history at once. */
    public TransactionHistoryInfoObj getNextSetOfData() {
        if (!moreAvailable) {
            return null;
        }
        requested = true;
        return new TransactionHistoryInfoObj(accountId, fiCustomerId);
    }

    /** Forgets a page request that failed, so that it can be asked again. */
    public void rollback() {
        requested = false;
        moreAvailable = true;
    }

    public boolean onNextSetOfData(EpoxyTransactionHistoryResponse page) {
        return addPage(page.getItems());
    }

    public boolean onNextSetOfData(TransactionHistoryContainer page) {
        return addPage(page.getTransactions());
    }

    private boolean addPage(List<HistoryItem> items) {
        if (!requested) {
            return false;
        }
        requested = false;
        moreAvailable = false;
        history.addAll(items);
        return !items.isEmpty();
    }

    public boolean areMoreTransactionsAvailable() {
        return moreAvailable;
    }

    public boolean hasHistory() {
        return !history.isEmpty();
    }

    /** Newest first, as the server sends them. */
    public boolean isDescending() {
        return true;
    }

    /** Sets the search filter; true when it changed. */
    public boolean updateFilter(String query) {
        String newQuery = TextUtils.isEmpty(query) ? null : query;
        if (TextUtils.equals(newQuery, filterQuery)) {
            return false;
        }
        filterQuery = newQuery;
        return true;
    }

    public String getFilterQuery() {
        return filterQuery;
    }

    /** The rows that match the filter. */
    public List<HistoryItem> getHistoryDisplayList() {
        List<HistoryItem> list = new ArrayList<>();
        for (HistoryItem item : history) {
            if (filterQuery == null || item.matches(filterQuery)) {
                list.add(item);
            }
        }
        return list;
    }
}
