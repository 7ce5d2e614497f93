package com.beltera.mcs.spendinsights.model;

import java.util.List;

/** The body of a location-cluster request: the centroids asked for. */
public class CentroidRequestRoot {
    private List<CentroidRequest> centroidRequest;

    public List<CentroidRequest> getCentroidRequest() {
        return centroidRequest;
    }

    public void setCentroidRequest(List<CentroidRequest> centroidRequest) {
        this.centroidRequest = centroidRequest;
    }
}
