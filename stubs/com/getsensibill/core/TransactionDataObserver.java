/* Stand-in for the Sensibill receipts SDK (no registry serves it): told of each receipt transaction. */
package com.getsensibill.core;

import com.getsensibill.core.analytic.Transaction;

import java.util.function.Consumer;

public interface TransactionDataObserver {
    void onTransactionUpdated(Transaction transaction);

    static TransactionDataObserver fromLambda(Consumer<Transaction> handler) {
        return handler::accept;
    }
}
