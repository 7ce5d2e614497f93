package com.beltera.mcs.spendinsights.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The spend of one month, card or merchant type: its total and the transactions behind it. An
 * empty value stands in where there is no spend to show.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Insights {
    private float totalSpend;
    private int numberOfTransactions;
    private boolean emptyValue;
    private List<Long> transactionIds = new ArrayList<>();

    public float getTotalSpend() {
        return totalSpend;
    }

    public void setTotalSpend(float totalSpend) {
        this.totalSpend = totalSpend;
    }

    /** The total as a plain number, for sorting and charts. */
    public float getTotalSpendNoFormat() {
        return totalSpend;
    }

    public boolean isEmptyValue() {
        return emptyValue;
    }

    public void setEmptyValue(boolean emptyValue) {
        this.emptyValue = emptyValue;
    }

    public List<Long> getTransactionIds() {
        return transactionIds;
    }

    public void setTransactionIds(List<Long> transactionIds) {
        this.transactionIds = transactionIds;
    }

    public int getNumberOfTransactions() {
        return numberOfTransactions;
    }

    public void setNumberOfTransactions(int numberOfTransactions) {
        this.numberOfTransactions = numberOfTransactions;
    }
}
