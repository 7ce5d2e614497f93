package com.beltera.mcs.http;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import v5.BridgeError;

public class OndotMultipartRequest extends Request {

    private Response.Listener listener;

    @Override
    public void deliverResponse(Object object) {
        try {
            deliverResponse((BridgeError) object);
        } catch (OndotMultipartRequestParseException e) {

        }
    }

    public void deliverResponse(BridgeError object) {
        try {
            this.listener.onResponse(object);
        } catch (OndotMultipartRequestParseException e) {

        }
    }

    public OndotMultipartRequest(int method, String url, Response.Listener<BridgeError> listener,
                                 Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public Response<BridgeError> parseNetworkResponse(BridgeError httpResponse) {
        try {
            return Response.success(httpResponse, HttpHeaderParser.parseCacheHeaders(httpResponse));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
