/*
 * A StringRequest whose parser decodes the body with the platform default charset rather than a
 * charset named in the response headers, and keeps Volley's cache metadata.
 */
package com.beltera.mcs.http;

import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import com.android.volley.NetworkResponse;

public class OndotStringObjectRequest extends StringRequest {

    public OndotStringObjectRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse httpResponse) {
        try {
            // new String(byte[]) uses the default charset, which is UTF-8 on Android.
            String body = new String(httpResponse.data);
            return Response.success(body, HttpHeaderParser.parseCacheHeaders(httpResponse));
        } catch (NullPointerException e) {
            // A NullPointerException, for example from null data, returns null instead of a
            // Response.
            return null;
        }
    }
}
