package com.beltera.mcs.spendinsights.model;

/** The spend of one month at one type of merchant. */
public class MerchantTypeInsight {
    private String insightsId;
    private String monthlyInsightId;
    private String typeCode;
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

    public Insights getInsights() {
        return insights;
    }

    public void setInsights(Insights insights) {
        this.insights = insights;
    }
}
