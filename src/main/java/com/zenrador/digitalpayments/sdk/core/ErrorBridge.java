package com.zenrador.digitalpayments.sdk.core;

import android.content.Context;

/**
 * The "error" bridge: the page reports an error it met; the answer echoes it as a failed
 * response, which the responder hands to the host's listener.
 */
public class ErrorBridge implements Bridge {
    @Override
    public String getBridgeName() {
        return "error";
    }

    @Override
    public void handleRequest(BridgeRequest request, ResponseSink responder, Context context) {
        String message = request.getParams().optString("message", "Web page error");
        responder.sendResponse(new BridgeResponse(request.getRequestId(), null, null, request.getMethodName(),
                false, BridgeError.create(BridgeMessageCode.BRIDGE_REQUEST_PROCESSING_FAILED, message)));
    }
}
