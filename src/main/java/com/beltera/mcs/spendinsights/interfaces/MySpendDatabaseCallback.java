package com.beltera.mcs.spendinsights.interfaces;

/** Told when a spend-insights read from the database is done, with what it read. */
public interface MySpendDatabaseCallback {
    void onDatabaseDataCollected(int loaderId, Object result, int selectedMonth, String selectedCardId);
}
