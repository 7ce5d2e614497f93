/*
 * A Jackson-bound month of spend: where it falls in time (name, number and year), its totals in an
 * Insights, its merchant-type breakdown and its pending part, with two flags that code or JSON can
 * set. compareTo sorts these newest first, so sorting a list of them puts the latest year and
 * month at its head.
 */
package com.beltera.mcs.spendinsights.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The spend of one month, for all cards or for one card (perCardId), with its breakdown by
 * merchant type and its pending transactions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthlyInsight implements Comparable<MonthlyInsight> {
    private String insightsId;
    private String category;
    /**
     * Stays 0 when the JSON leaves it out.
     */
    private int perCardId;
    private String month;
    private int monthNumber;
    private int year;
    private Insights insights;
    private List<MerchantTypeInsight> merchantTypeInsights;
    private PendingTransactionInsights pendingTransactionInsights;
    /**
     * Neither flag is excluded from binding, so JSON carrying these names sets them through their
     * setters like any other property.
     */
    private boolean defaultValue;
    private boolean futureMonth;

    public String getInsightsId() {
        return insightsId;
    }

    public void setInsightsId(String insightsId) {
        this.insightsId = insightsId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getPerCardId() {
        return perCardId;
    }

    public void setPerCardId(int perCardId) {
        this.perCardId = perCardId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getMonthNumber() {
        return monthNumber;
    }

    public void setMonthNumber(int monthNumber) {
        this.monthNumber = monthNumber;
    }

    /**
     * Boxes the int year, so it never returns null.
     */
    public Integer getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public Insights getInsights() {
        return insights;
    }

    public void setInsights(Insights insights) {
        this.insights = insights;
    }

    public List<MerchantTypeInsight> getMerchantTypeInsights() {
        return merchantTypeInsights;
    }

    public void setMerchantTypeInsights(List<MerchantTypeInsight> merchantTypeInsights) {
        this.merchantTypeInsights = merchantTypeInsights;
    }

    public PendingTransactionInsights getPendingTransactionInsights() {
        return pendingTransactionInsights;
    }

    public void setPendingTransactionInsights(PendingTransactionInsights pendingTransactionInsights) {
        this.pendingTransactionInsights = pendingTransactionInsights;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isFutureMonth() {
        return futureMonth;
    }

    public void setFutureMonth(boolean futureMonth) {
        this.futureMonth = futureMonth;
    }

    /** The latest month comes first. */
    @Override
    public int compareTo(MonthlyInsight other) {
        // Years decide first, with the arguments swapped so the larger year sorts earlier: year 8
        // against year 7 gives a negative result.
        if (year != other.year) {
            return Integer.compare(other.year, year);
        }
        // Within one year the higher month number comes first, e.g. month 11 before month 3; equal
        // year and month give 0 whatever the other fields hold, so a sorted set would keep only
        // one of them.
        return Integer.compare(other.monthNumber, monthNumber);
    }
}
