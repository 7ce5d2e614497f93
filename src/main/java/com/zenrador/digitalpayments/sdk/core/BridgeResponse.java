/*
 * Holds one answer to a page request and turns it into JSON with requestId, methodName and success
 * always present, and data, event and error only when set. getJavascriptUrl wraps that JSON text
 * as a quoted string literal inside a javascript: URL, so the page's handler receives a string
 * rather than an object.
 */
package com.zenrador.digitalpayments.sdk.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A native answer to a BridgeRequest, delivered to the page as a call of
 * window.digitalPaymentsBridge.onResponse with the answer as JSON.
 */
public class BridgeResponse {
    private final String requestId;
    private final JSONObject data;
    private final String event;
    private final String methodName;
    private final boolean success;
    private final BridgeError error;

    public BridgeResponse(String requestId, JSONObject data, String event, String methodName,
            boolean success, BridgeError error) {
        this.requestId = requestId;
        this.data = data;
        this.event = event;
        this.methodName = methodName;
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return error != null ? error.getMessage() : null;
    }

    public String getRequestId() {
        return requestId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("requestId", requestId).put("methodName", methodName).put("success", success);
            // Null parts are left out, not written as JSON null.
            if (data != null) json.put("data", data);
            if (event != null) json.put("event", event);
            if (error != null) json.put("error", error.toJson());
        } catch (JSONException e) {
            // Every value put is a string, boolean or JSON object.
        }
        return json;
    }

    public String getJavascriptUrl() {
        return "javascript:window.digitalPaymentsBridge.onResponse("
                + JSONObject.quote(toJson().toString()).replace("%", "\\u0025") + ")";
    }
}
