package com.beltera.mcs.spendinsights.model;

import java.util.List;

/** The server's answer to a spend-insights request, or the same read back from the database. */
public class SpendInsightResponse {
    private List<SpendInsightsResponseDataList> responseDataList;

    public List<SpendInsightsResponseDataList> getResponseDataList() {
        return responseDataList;
    }

    public void setResponseDataList(List<SpendInsightsResponseDataList> responseDataList) {
        this.responseDataList = responseDataList;
    }
}
