package com.beltera.mcs;

import com.beltera.mcs.views.DepositCheckRecentList;

/** Binds rows of the card screens' lists. */
public final class RowHelper {
    private RowHelper() {
    }

    /**
     * Binds a header row of the recent deposits list. A header carries no data of its own (the
     * list shows its section text from the row's layout), so nothing is bound.
     */
    public static void bindHeader(DepositCheckRecentList.ListItem item) {
    }
}
