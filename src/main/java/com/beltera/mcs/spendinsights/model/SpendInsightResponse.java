package com.beltera.mcs.spendinsights.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The server's answer to a spend-insights request, or the same read back from the database. What
 * it does not hold (the answer's header, say) is skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpendInsightResponse {
    private List<SpendInsightsResponseDataList> responseDataList;

    public List<SpendInsightsResponseDataList> getResponseDataList() {
        return responseDataList;
    }

    public void setResponseDataList(List<SpendInsightsResponseDataList> responseDataList) {
        this.responseDataList = responseDataList;
    }
}
