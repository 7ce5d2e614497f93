/*
 * Holds one row of the fraud alert list as a serializable bean, whether a transaction, a date
 * header or a divider row, with flags for its checkbox and its selection.
 */
package com.beltera.mcs.views.fraudalert;

import java.io.Serializable;

/**
 * A row of the fraud alert list: a transaction the user is asked about, or a date header or a
 * divider between days.
 */
public class FraudAlertTransaction implements Serializable {

    /**
     * The merchant, amount, time and enrichment fields have getters but no setters here.
     */
    private String transactionReferenceId;
    private String merchantName;
    private String merchantPlace;
    private String transactionAmount;
    private String transactionDate;
    private String transactionTime;
    /**
     * A second time value kept apart from transactionTime; both are plain strings that this class
     * never parses.
     */
    private String fraudAlertTransactionTime;
    private String enrichedMerchantUrl;
    /**
     * Read through isEnriched, independently of whether enrichedMerchantUrl is null.
     */
    private boolean enriched;
    private boolean checkBoxVisible;
    /**
     * Changed through setTransactionSelected, while checkBoxVisible can only be read here.
     */
    private boolean transactionSelected;
    /**
     * header and divider are independent flags; a row with both false is a transaction row.
     */
    private boolean header;
    private boolean divider;

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPlace() {
        return merchantPlace;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public String getFraudAlertTransactionTime() {
        return fraudAlertTransactionTime;
    }

    public String getEnrichedMerchantUrl() {
        return enrichedMerchantUrl;
    }

    public boolean isEnriched() {
        return enriched;
    }

    public boolean isCheckBoxVisible() {
        return checkBoxVisible;
    }

    public boolean isTransactionSelected() {
        return transactionSelected;
    }

    public void setTransactionSelected(boolean transactionSelected) {
        this.transactionSelected = transactionSelected;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isDivider() {
        return divider;
    }

    public void setDivider(boolean divider) {
        this.divider = divider;
    }
}
