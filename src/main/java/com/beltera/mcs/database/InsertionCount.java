package com.beltera.mcs.database;

/**
 * Counts the records of one sync as they are written: the list operations set the total and the
 * running count, and the providers notify their observers once the last record is in.
 */
public class InsertionCount {
    private static InsertionCount instance;

    private int totalCounts;
    private int counts;

    public static synchronized InsertionCount getInstance() {
        if (instance == null) {
            instance = new InsertionCount();
        }
        return instance;
    }

    public int getTotalCounts() {
        return totalCounts;
    }

    public void setTotalCounts(int totalCounts) {
        this.totalCounts = totalCounts;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void resetValues() {
        totalCounts = 0;
        counts = 0;
    }
}
