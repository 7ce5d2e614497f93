/*
 * Immutable pair of a BridgeMessageCode and a message, built only through create; toJson turns it
 * into {"code": constant name, "message": text} for the error field of a BridgeResponse.
 */
package com.zenrador.digitalpayments.sdk.core;

import org.json.JSONException;
import org.json.JSONObject;

/** The error part of a failed bridge response. */
public class BridgeError {
    private final BridgeMessageCode code;
    private final String message;

    private BridgeError(BridgeMessageCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public static BridgeError create(BridgeMessageCode code, String message) {
        return new BridgeError(code, message);
    }

    public BridgeMessageCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    JSONObject toJson() throws JSONException {
        // code must be non-null; toString gives the enum constant's name, e.g.
        // "PERMISSION_DENIED".
        return new JSONObject().put("code", code.toString()).put("message", message);
    }
}
