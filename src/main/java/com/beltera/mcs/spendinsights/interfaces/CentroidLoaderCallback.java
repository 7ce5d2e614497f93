package com.beltera.mcs.spendinsights.interfaces;

import com.beltera.mcs.spendinsights.model.LocationCluster;

/** Told the location clusters of a month and card. */
public interface CentroidLoaderCallback {
    void onCentroidDataReceived(LocationCluster locationCluster, int month, String cardId);
}
