/*
 * Holds a card's controls and alerts state for the controls and alerts screen: flags, the
 * preference bitmaps, the set amounts and the card summary. All values are fixed at construction.
 * The alert choice is derived from two of them, the always override flag and the bitmap's alert
 * enabled map.
 */
package com.beltera.mcs.views.controlsalerts.model;

import com.beltera.mcs.model.CardSummary;

/**
 * A card's controls and alerts, as the controls and alerts screen shows them.
 */
public class ControlAlertData {
    /**
     * Every field is final and set once by the constructor; no setter changes it later.
     */
    private final boolean alertMonthlyFlagSet;
    private final boolean alertLocationFlag;
    private final boolean alwaysOverrideType;
    private final ControlAlertBitmap controlAlertBitmap;
    private final CardSummary cardSummary;
    private final ControlAlertDynamicAttributeValue dynamicAttributeValue;
    private final boolean monthlyFlag;
    private final boolean alertTypeConfig;
    private final boolean extraFlag;
    private final String assetValue;
    private final int monthlyFlagBitmap;

    /**
     * Takes eleven arguments by position, with runs of booleans side by side, so a swap of two
     * arguments still compiles.
     */
    public ControlAlertData(boolean alertMonthlyFlagSet, boolean alertLocationFlag, boolean alwaysOverrideType,
                            ControlAlertBitmap controlAlertBitmap, CardSummary cardSummary,
                            ControlAlertDynamicAttributeValue dynamicAttributeValue, boolean monthlyFlag,
                            boolean alertTypeConfig, boolean extraFlag, String assetValue, int monthlyFlagBitmap) {
        this.alertMonthlyFlagSet = alertMonthlyFlagSet;
        this.alertLocationFlag = alertLocationFlag;
        this.alwaysOverrideType = alwaysOverrideType;
        this.controlAlertBitmap = controlAlertBitmap;
        this.cardSummary = cardSummary;
        this.dynamicAttributeValue = dynamicAttributeValue;
        this.monthlyFlag = monthlyFlag;
        this.alertTypeConfig = alertTypeConfig;
        this.extraFlag = extraFlag;
        this.assetValue = assetValue;
        this.monthlyFlagBitmap = monthlyFlagBitmap;
    }

    public ControlAlertBitmap getControlAlertBitmap() {
        return controlAlertBitmap;
    }

    public CardSummary getCardSummary() {
        return cardSummary;
    }

    /** Alerts are sent for every transaction. */
    public boolean isAlertAlways() {
        // Returns the always override flag as is, whatever the bitmaps hold.
        return alwaysOverrideType;
    }

    /** No alert is on. */
    public boolean isAlertNone() {
        // True only with no always override and an alert enabled map of 0. For example, a map of 0
        // gives true, and 0b100 gives false. A null bitmap gives false, so a card can be neither
        // always nor none.
        return !alwaysOverrideType && controlAlertBitmap != null && controlAlertBitmap.getAlertEnabledBitmap() == 0;
    }
}
