package com.beltera.mcs.spendinsights.interfaces;

import com.beltera.mcs.model.OndotTransaction;

import java.util.List;

/** Told the transactions of a month and card, as read for a spend breakdown. */
public interface TransactionDetailLoaderCallback {
    void onTransactionDataReceived(List<OndotTransaction> transactions, int month, String cardId);
}
