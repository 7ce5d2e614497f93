package com.beltera.mcs.spendinsights.model;

import java.util.List;

/**
 * What the trend graph shows: one bar per month (its label and spend), the months behind the
 * bars and the highest spend, which sets the scale. A default value stands in when there is
 * no spend at all.
 */
public class TrendGraphData {
    private List<MonthlyInsight> monthlyInsights;
    private List<String> xAxisLabelValues;
    private List<Float> yAxisGraphValues;
    private float highestTotalSpend;
    private boolean defaultValue;

    public List<MonthlyInsight> getMonthlyInsights() {
        return monthlyInsights;
    }

    public void setMonthlyInsights(List<MonthlyInsight> monthlyInsights) {
        this.monthlyInsights = monthlyInsights;
    }

    public List<String> getXAxisLabelValues() {
        return xAxisLabelValues;
    }

    public void setXAxisLabelValues(List<String> xAxisLabelValues) {
        this.xAxisLabelValues = xAxisLabelValues;
    }

    public List<Float> getYAxisGraphValues() {
        return yAxisGraphValues;
    }

    public void setYAxisGraphValues(List<Float> yAxisGraphValues) {
        this.yAxisGraphValues = yAxisGraphValues;
    }

    public float getHighestTotalSpend() {
        return highestTotalSpend;
    }

    public void setHighestTotalSpend(float highestTotalSpend) {
        this.highestTotalSpend = highestTotalSpend;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public void setIsDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
