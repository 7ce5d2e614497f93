package com.beltera.mcs.spendinsights.model;

import java.util.List;

/** The spend insights reply: its data list (the first entry carries the insights). */
public class SpendInsightResponse {
    private List<SpendInsightsResponseDataList> responseDataList;

    public List<SpendInsightsResponseDataList> getResponseDataList() {
        return responseDataList;
    }

    public void setResponseDataList(List<SpendInsightsResponseDataList> responseDataList) {
        this.responseDataList = responseDataList;
    }
}
