package com.zenrador.digitalpayments.sdk.core;

import android.content.Context;

/** A native bridge the web page may call, under its name. */
public interface Bridge {
    String getBridgeName();

    void handleRequest(BridgeRequest request, ResponseSink responder, Context context) throws BridgeException;
}
