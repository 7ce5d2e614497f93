package com.zenrador.digitalpayments.sdk.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message the web page posts to native code: a JSON object naming the bridge, its method, the
 * request id the answer must carry, and the method's parameters. A message that is not such an
 * object yields a request with no bridge name, which no handler takes.
 */
public class BridgeRequest {
    private final String bridgeName;
    private final String methodName;
    private final String requestId;
    private final JSONObject params;

    public BridgeRequest(String message) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException | NullPointerException e) {
            json = new JSONObject();
        }
        bridgeName = json.optString("bridgeName", "");
        methodName = json.optString("methodName", "");
        requestId = json.optString("requestId", "");
        JSONObject given = json.optJSONObject("params");
        params = given != null ? given : new JSONObject();
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getRequestId() {
        return requestId;
    }

    public JSONObject getParams() {
        return params;
    }
}
