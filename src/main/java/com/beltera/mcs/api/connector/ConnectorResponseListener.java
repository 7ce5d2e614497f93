package com.beltera.mcs.api.connector;

import java.util.Map;

/** The outcome of a connector request: the response with the request's parameters, an error,
 * or the end of the database work on a response. */
public interface ConnectorResponseListener {
    void onResponse(Map<String, Object> params, Map<String, Object> response);

    void onError(int errorCode, String errorMessage);

    void onOperationComplete(String operation);
}
