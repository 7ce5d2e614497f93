/*
 * Jackson-bound entry of a SpendInsightResponse's list, pairing the insights of all cards together
 * with a list of per-card ones; any other JSON fields are skipped.
 */
package com.beltera.mcs.spendinsights.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** The insights of an answer: of all cards together, and of each card. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpendInsightsResponseDataList {
    private AggregatedInsights aggregatedInsights;
    /**
     * Either part is null when the JSON leaves it out, so readers must check both.
     */
    private List<PerCardInsight> perCardInsights;

    public AggregatedInsights getAggregatedInsights() {
        return aggregatedInsights;
    }

    public void setAggregatedInsights(AggregatedInsights aggregatedInsights) {
        this.aggregatedInsights = aggregatedInsights;
    }

    public List<PerCardInsight> getPerCardInsights() {
        return perCardInsights;
    }

    public void setPerCardInsights(List<PerCardInsight> perCardInsights) {
        this.perCardInsights = perCardInsights;
    }
}
