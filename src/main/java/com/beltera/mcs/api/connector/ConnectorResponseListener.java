package com.beltera.mcs.api.connector;

/**
 * Told when a request the SDK made, or the database operation that stores its response, is done.
 */
public interface ConnectorResponseListener {
    void onOperationComplete(String operation);
}
