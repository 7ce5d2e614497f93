/*
 * Hands the whole NetworkResponse, with status, headers and body, to the listener instead of a
 * parsed body. parseNetworkResponse wraps the response with its cache metadata, and
 * deliverResponse casts the delivered object back to NetworkResponse before calling the listener.
 */
package com.beltera.mcs.http;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;

public class OndotMultipartRequest extends Request {

    private Response.Listener listener;

    @Override
    public void deliverResponse(Object object) {
        try {
            deliverResponse((NetworkResponse) object);
        } catch (RuntimeException e) {

        }
    }

    public void deliverResponse(NetworkResponse object) {
        try {
            this.listener.onResponse(object);
        } catch (RuntimeException e) {

        }
    }

    public OndotMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                 Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public Response<NetworkResponse> parseNetworkResponse(NetworkResponse httpResponse) {
        try {
            // Any failure while reading cache headers becomes a ParseError, which Volley reports
            // to the error listener.
            return Response.success(httpResponse, HttpHeaderParser.parseCacheHeaders(httpResponse));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
