package com.zenrador.digitalpayments.sdk.core;

/** Where a bridge handler delivers its answer to a request. */
public interface ResponseSink {
    void sendResponse(BridgeResponse response);
}
