/*
 * Handles the page's "core" requests and answers each through the given sink. "postEvent" turns
 * the request's parameters into a web event for the host's listener, then confirms with an empty
 * success response. "getDeviceInfo" answers with the platform, OS release and device model. Any
 * other method name is refused with a BridgeException, so the page gets no answer from this bridge
 * for it.
 */
package com.zenrador.digitalpayments.sdk.core;

import android.content.Context;
import android.os.Build;

import com.zenrador.digitalpayments.sdk.messaging.ProductType;
import com.zenrador.digitalpayments.sdk.messaging.WebEventType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The "core" bridge: the page reports events to the host's listener ("postEvent") and asks for
 * the device it runs on ("getDeviceInfo").
 */
public class CoreBridge implements Bridge {
    /**
     * Receives every event the page posts; it is called on whatever thread handleRequest runs on.
     */
    private final events.EventListener listener;

    public CoreBridge(events.EventListener listener) {
        this.listener = listener;
    }

    @Override
    public String getBridgeName() {
        return "core";
    }

    @Override
    public void handleRequest(BridgeRequest request, ResponseSink responder, Context context) throws BridgeException {
        JSONObject params = request.getParams();
        switch (request.getMethodName()) {
            // The optional "data" object is flattened to strings, so a nested value arrives as its
            // JSON text and a missing object gives an empty map. Only a type equal to "ERROR", in
            // any letter case, is an error, and anything else, including a missing type, is INFO.
            // The product is always PAYMENTS.
            case "postEvent": {
                HashMap<String, String> data = new HashMap<>();
                JSONObject given = params.optJSONObject("data");
                if (given != null) {
                    for (Iterator<String> keys = given.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        data.put(key, given.optString(key));
                    }
                }
                WebEventType type = "ERROR".equalsIgnoreCase(params.optString("type")) ? WebEventType.ERROR : WebEventType.INFO;
                listener.onEventReceived(new events.WebEvent(params.optString("name"), type,
                        ProductType.PAYMENTS, params.optString("message"), data));
                // The listener is called before the page is answered, so an exception it throws
                // leaves the request without a response.
                responder.sendResponse(new BridgeResponse(request.getRequestId(), null, null,
                        request.getMethodName(), true, null));
                break;
            }
            case "getDeviceInfo": {
                try {
                    // JSONObject.put throws only for invalid values, such as a non-finite number,
                    // so this catch is there to satisfy the checked exception.
                    JSONObject info = new JSONObject()
                            .put("platform", "android")
                            .put("osVersion", Build.VERSION.RELEASE)
                            .put("model", Build.MODEL);
                    responder.sendResponse(new BridgeResponse(request.getRequestId(), info, null,
                            request.getMethodName(), true, null));
                } catch (JSONException e) {
                    throw new BridgeException(e.getMessage());
                }
                break;
            }
            default:
                throw new BridgeException("Unsupported method " + request.getMethodName());
        }
    }
}
