package com.beltera.mcs.spendinsights.model;

import java.util.List;

/** The spend of all cards together, month by month. */
public class AggregatedInsights {
    private List<MonthlyInsight> monthlyInsights;

    public List<MonthlyInsight> getMonthlyInsights() {
        return monthlyInsights;
    }

    public void setMonthlyInsights(List<MonthlyInsight> monthlyInsights) {
        this.monthlyInsights = monthlyInsights;
    }
}
