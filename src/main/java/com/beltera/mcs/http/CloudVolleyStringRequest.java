/*
 * Sends a Volley string request whose body is the given JSON text encoded as UTF-8, and adds an
 * Authorization header built from the app's basic-auth credentials each time Volley asks for
 * headers.
 */
package com.beltera.mcs.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A request to a cloud API: the parameters (JSON text) are the body, the session goes along. */
public class CloudVolleyStringRequest extends StringRequest {
    private final Context context;
    private final String params;

    public CloudVolleyStringRequest(int method, String url, Context context, String params,
                                    Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.context = context;
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // With no parameters there is no body at all.
        return params == null ? null : params.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call, so no header carries over between requests.
        Map<String, String> headers = new HashMap<>();
        String basicAuth = OndotAuthObject.getSharedInstance().getBasicAuthString(context);
        // getBasicAuthString gives "" when there is no app token, so the header is then left out
        // rather than sent empty.
        if (!basicAuth.isEmpty()) {
            headers.put("Authorization", basicAuth);
        }
        return headers;
    }
}
