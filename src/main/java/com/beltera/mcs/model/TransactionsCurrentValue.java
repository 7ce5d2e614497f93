/*
 * Keeps one process-wide record of where the transaction list stands: the transaction being viewed
 * (reference id, time, memo), whether more pages follow, whether a transaction filter, a fee
 * filter or a search is on, how many transactions were last returned, and a list of transaction
 * ids gathered for a batch request. Every caller gets the same instance from getSharedInstance, so
 * a value set in one place is seen everywhere until it is overwritten. Batch ids are added one at
 * a time and emptied with clearBatchTxnIds.
 */
package com.beltera.mcs.model;

import java.util.ArrayList;
import java.util.List;

/** Where the transaction list is: the transaction open, paging, filter and search state. */
public final class TransactionsCurrentValue {
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final TransactionsCurrentValue sharedInstance = new TransactionsCurrentValue();

    private String currentTransactionReferenceId;
    private String currentTransactionTime;
    private String currentMemo;
    private boolean haveNext;
    private boolean filteringTransaction;
    private boolean filteringFee;
    private boolean searching;
    /**
     * Starts at -1, so an unset count can be told apart from a real count of 0.
     */
    private int noOfTransactionReturned = -1;
    private final List<String> transactionIdsForBatchRequest = new ArrayList<>();

    private TransactionsCurrentValue() {
    }

    public static TransactionsCurrentValue getSharedInstance() {
        return sharedInstance;
    }

    public String getCurrentTransactionReferenceId() {
        return currentTransactionReferenceId;
    }

    public void setCurrentTransactionReferenceId(String id) {
        this.currentTransactionReferenceId = id;
    }

    public String getCurrentTransactionTime() {
        return currentTransactionTime;
    }

    public void setCurrentTransactionTime(String time) {
        this.currentTransactionTime = time;
    }

    public String getCurrentMemo() {
        return currentMemo;
    }

    public void setCurrentMemo(String memo) {
        this.currentMemo = memo;
    }

    public boolean getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(boolean haveNext) {
        this.haveNext = haveNext;
    }

    public boolean isFilteringTransaction() {
        return filteringTransaction;
    }

    public void setFilteringTransaction(boolean filtering) {
        this.filteringTransaction = filtering;
    }

    public boolean isFilteringFee() {
        return filteringFee;
    }

    public void setFilteringFee(boolean filteringFee) {
        this.filteringFee = filteringFee;
    }

    public boolean isSearching() {
        return searching;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    public int getNoOfTransactionReturned() {
        return noOfTransactionReturned;
    }

    public void setNoOfTransactionReturned(int count) {
        this.noOfTransactionReturned = count;
    }

    /**
     * Returns the live shared list, not a copy, so a caller's changes affect the batch everyone
     * sees.
     */
    public List<String> getTransactionIdsForBatchRequest() {
        return transactionIdsForBatchRequest;
    }

    /**
     * Appends rather than replaces: calling it with "A" then "B" leaves ["A", "B"], and the same
     * id passed twice is stored twice.
     */
    public void setTransactionIdsForBatchRequest(String transactionId) {
        transactionIdsForBatchRequest.add(transactionId);
    }

    public void clearBatchTxnIds() {
        transactionIdsForBatchRequest.clear();
    }
}
