package com.banking.apigeeconnectionmodule.api;

import com.google.android.gms.wearable.DataMap;

/** Told the transactions, as a data map for the watch, that a gateway call got, or why it failed. */
public interface TransactionMapCallback {

    void onSuccess(DataMap transactionMap);

    void onError(ApigeeConnection.ErrorType errorType);
}
