/*
 * A Jackson-bound record of one merchant type's share of a month. Each field stays at its Java
 * default (null, or 0 for the ints) until the JSON or a setter fills it. Fields the JSON adds
 * beyond these are skipped, and the spend figures are not held here but in the nested Insights.
 */
package com.beltera.mcs.spendinsights.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The spend of one merchant type (its type code) in a month, with the colours its slice of
 * the category graph is drawn in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantTypeInsight {
    private String insightsId;
    private String monthlyInsightId;
    private String typeCode;
    private String merchantName;
    /**
     * Both colours are plain int values, left at 0 when nothing sets them.
     */
    private int merchantColor;
    private int merchantSecondaryColor;
    /**
     * Null when the JSON has no insights object, so totals must be read with a check.
     */
    private Insights insights;

    public String getInsightsId() {
        return insightsId;
    }

    public void setInsightsId(String insightsId) {
        this.insightsId = insightsId;
    }

    public String getMonthlyInsightId() {
        return monthlyInsightId;
    }

    public void setMonthlyInsightId(String monthlyInsightId) {
        this.monthlyInsightId = monthlyInsightId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getMerchantColor() {
        return merchantColor;
    }

    public void setMerchantColor(int merchantColor) {
        this.merchantColor = merchantColor;
    }

    public int getMerchantSecondaryColor() {
        return merchantSecondaryColor;
    }

    public void setMerchantSecondaryColor(int merchantSecondaryColor) {
        this.merchantSecondaryColor = merchantSecondaryColor;
    }

    public Insights getInsights() {
        return insights;
    }

    public void setInsights(Insights insights) {
        this.insights = insights;
    }
}
