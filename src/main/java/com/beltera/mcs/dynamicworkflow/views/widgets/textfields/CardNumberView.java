package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;

import com.beltera.mcs.views.scancard.ScanCardManager;

/**
 * A card number field that can also take the number from a card scan.
 */
public class CardNumberView extends CardEntryView {

    private final ScanCardManager scanCardManager;

    public CardNumberView(Context context) {
        super(context);
        scanCardManager = new ScanCardManager(context);
    }

    public ScanCardManager getScanCardManager() {
        return scanCardManager;
    }
}
