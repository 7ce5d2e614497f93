package com.beltera.mcs.spendinsights.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The places of a month's spend on the map: the clusters the server grouped the transactions
 * into (each a map of its fields), and the centroids they were asked for.
 */
public class LocationCluster {
    private List<Map<String, Object>> clusters = new ArrayList<>();
    private List<CentroidRequest> centroidRequestList = new ArrayList<>();

    public List<Map<String, Object>> getClusters() {
        return clusters;
    }

    public void setClusters(List<Map<String, Object>> clusters) {
        this.clusters = clusters;
    }

    public List<CentroidRequest> getCentroidRequestList() {
        return centroidRequestList;
    }

    public void setCentroidRequestList(List<CentroidRequest> centroidRequestList) {
        this.centroidRequestList = centroidRequestList;
    }
}
