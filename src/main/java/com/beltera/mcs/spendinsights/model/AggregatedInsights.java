/*
 * A Jackson-bound holder of one list of MonthlyInsight; JSON fields it does not declare are
 * skipped, and the list stays null until set.
 */
package com.beltera.mcs.spendinsights.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** The spend of all cards together, month by month. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AggregatedInsights {
    private List<MonthlyInsight> monthlyInsights;

    public List<MonthlyInsight> getMonthlyInsights() {
        return monthlyInsights;
    }

    public void setMonthlyInsights(List<MonthlyInsight> monthlyInsights) {
        this.monthlyInsights = monthlyInsights;
    }
}
