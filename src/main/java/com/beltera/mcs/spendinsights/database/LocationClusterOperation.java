package com.beltera.mcs.spendinsights.database;

import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.LocationCluster;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the server's answer to a location-cluster request into a LocationCluster, off the main
 * thread, and hands it to the callback on the main thread. An answer without clusters gives
 * an empty LocationCluster; the centroids asked for are kept with it.
 */
public class LocationClusterOperation extends OnDotAsyncTask<Void, Void, LocationCluster> {
    /** The answer's data, and the clusters in it. */
    static final String KEY_RESPONSE_DATA = "responseData";
    static final String KEY_CLUSTERS = "clusters";

    /** Told the location clusters read from the answer. */
    public interface LocationClusterCallback {
        void onLocationClusterReady(LocationCluster locationCluster);
    }

    private final List<CentroidRequest> centroidRequests;
    private final Map<String, Object> responseMap;
    private final LocationClusterCallback callback;

    public LocationClusterOperation(List<CentroidRequest> centroidRequests, Map<String, Object> responseMap,
                                    LocationClusterCallback callback) {
        this.centroidRequests = centroidRequests;
        this.responseMap = responseMap;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public LocationCluster doInBackground(Void... params) {
        LocationCluster locationCluster = new LocationCluster();
        if (centroidRequests != null) {
            locationCluster.setCentroidRequestList(centroidRequests);
        }
        Object data = responseMap == null ? null : responseMap.get(KEY_RESPONSE_DATA);
        Object clusters = data instanceof Map ? ((Map<String, Object>) data).get(KEY_CLUSTERS) : null;
        if (clusters instanceof List) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Object cluster : (List<Object>) clusters) {
                if (cluster instanceof Map) {
                    found.add((Map<String, Object>) cluster);
                }
            }
            locationCluster.setClusters(found);
        }
        return locationCluster;
    }

    @Override
    public void onPostExecute(LocationCluster locationCluster) {
        if (callback != null) {
            callback.onLocationClusterReady(locationCluster);
        }
    }
}
