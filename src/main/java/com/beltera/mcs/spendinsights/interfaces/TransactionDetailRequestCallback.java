package com.beltera.mcs.spendinsights.interfaces;

/** Told when the request for a transaction's details fails. */
public interface TransactionDetailRequestCallback {
    void onTransactionDetailRequestFailed();
}
