package com.beltera.mcs.spendinsights.model;

/** A place to group into the location clusters: a transaction and where it was made. */
public class CentroidRequest {
    private final String transactionId;
    private final double latitude;
    private final double longitude;

    public CentroidRequest(String transactionId, double latitude, double longitude) {
        this.transactionId = transactionId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
