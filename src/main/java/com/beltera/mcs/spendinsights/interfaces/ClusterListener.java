package com.beltera.mcs.spendinsights.interfaces;

import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;

import java.util.List;

/** Asked for the location clusters of a month, and for the transactions behind the map. */
public interface ClusterListener {
    void onClusterDataRequested(boolean selected, List<CentroidRequest> centroidRequests, int currentMonth);
    void onMapTransactionRequested(boolean selected, MonthlyInsight monthlyInsight);
}
