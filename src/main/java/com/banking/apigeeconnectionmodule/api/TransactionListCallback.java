package com.banking.apigeeconnectionmodule.api;

import java.util.ArrayList;

import di.com.commonmodule.datacontainers.Transaction;

/** Told the transactions a gateway call got, or why it failed. */
public interface TransactionListCallback {

    void onSuccess(ArrayList<Transaction> transactions);

    void onError(ApigeeConnection.ErrorType errorType);
}
