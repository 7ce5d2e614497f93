/*
 * Keeps the transaction list and a request flag in one instance per process, created when the
 * class loads and shared through get(). setTransactionData stores the caller's list reference as
 * it is. flush empties that list and then drops it. The count and index lookups treat a null list
 * as empty, while getTransactionList returns it as it is, which may be null.
 */
package com.beltera.mcs.views.transaction;

import com.beltera.mcs.model.OndotTransaction;

import java.util.ArrayList;
import java.util.List;

public class TransactionRepository {
    private static TransactionRepository instance;
    private boolean requestTransactionIds;
    private List<OndotTransaction> transactions;

    static {
        try {
            instance = new TransactionRepository();
        } catch (NullPointerException unused) {
        }
    }

    private TransactionRepository() {
        this.requestTransactionIds = false;
        // Starting with an empty list rather than null makes the count 0 before any data is set.
        this.transactions = new ArrayList(0);
    }

    public static TransactionRepository get() {
        return instance;
    }

    /**
     * clear() empties the list object itself, so any caller still holding it from
     * getTransactionList or setTransactionData sees it empty too. Afterwards the field is null
     * until setTransactionData runs again.
     */
    public void flush() {
        try {
            this.transactions.clear();
            this.transactions = null;
        } catch (NullPointerException unused) {
        }
    }

    public int getTransactionCount() {
        try {
            List<OndotTransaction> list = this.transactions;
            if (list != null) {
                return list.size();
            }
            return 0;
        } catch (NullPointerException unused) {
            return 0;
        }
    }

    /**
     * A negative index, an index past the end, or a null list returns null. The first element is
     * returned only when get itself throws IndexOutOfBoundsException.
     */
    public OndotTransaction getTransactionInfo(int i4) {
        try {
            List<OndotTransaction> list = this.transactions;
            if (list != null && i4 >= 0) {
                if (i4 < list.size()) {
                    return this.transactions.get(i4);
                }
                return null;
            }
            return null;
        } catch (IndexOutOfBoundsException unused) {
            // fall back to the first transaction
            if (!this.transactions.isEmpty()) {
                return this.transactions.get(0);
            }
            return null;
        }
    }

    public List<OndotTransaction> getTransactionList() {
        return this.transactions;
    }

    public boolean isRequestTransactionIDs() {
        return this.requestTransactionIds;
    }

    /**
     * z3 is the value that isRequestTransactionIDs later returns.
     */
    public void setTransactionData(List<OndotTransaction> list, boolean z3) {
        try {
            this.transactions = list;
            this.requestTransactionIds = z3;
        } catch (NullPointerException unused) {
        }
    }
}
