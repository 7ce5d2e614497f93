package com.beltera.mcs.spendinsights.utils;

/**
 * The projections the spend-insights screens query the card tables with. The readers pick
 * their columns by name from the cursor, so each projection asks for every column of its
 * table (null), which the providers' projection checks let through.
 */
public final class MySpendConstants {

    private MySpendConstants() {
    }

    /** The columns of the transactions table. */
    public static String[] getTxnProjection() {
        return null;
    }

    /** The columns of the cards table. */
    public static String[] getCardsProjection() {
        return null;
    }

    /** The columns of the enrichment data table. */
    public static String[] getEnrichmentDataProjection() {
        return null;
    }
}
