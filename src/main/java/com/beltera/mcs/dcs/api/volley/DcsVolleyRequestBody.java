/*
 * Sends a string body with caller-supplied headers through a Volley string request, letting a
 * header entry set the body's content type. The constructor takes that value out of the header map
 * into contentType, which getBodyContentType reports. getBody encodes the body with a charset
 * named by StringDecoder. Each getter falls back to the superclass when its field is null.
 */
package com.beltera.mcs.dcs.api.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotStringObjectRequest;
import com.beltera.mcs.http.OndotVolleyHttpHandler;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class DcsVolleyRequestBody extends OndotStringObjectRequest {

    private String body;
    private Map headers;
    private String contentType;

    public DcsVolleyRequestBody(int method, String body, String url, Map<String, String> headers, OndotVolleyHttpHandler.DcsHttpResponseListener jsonListener, Response.ErrorListener errorListener) {
        super(method, url, jsonListener, errorListener);
        this.body = body;
        this.headers = headers;
        if (headers != null) {
            int seed = StringDecoder.replace();
            // Mutates the caller's map: a value is read into contentType and an entry is removed.
            // The same map object, now reduced, is what getHeaders returns.
            if (headers.containsKey(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 75) : "", 5))) {
                seed = StringDecoder.replace();
                this.contentType = headers.get(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 1) : "", 2695));
                seed = StringDecoder.replace();
                headers.remove(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.substring(59, "") : "", 5));
            }
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        try {
            return headers == null ? super.getHeaders() : headers;
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public byte[] getBody() {
        try {
            if (body == null) {
                // A null body means no request body. An unsupported charset name yields an empty
                // array instead of an error.
                return null;
            }
            int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
            return body.getBytes(StringDecoder.replace(seed * 4 % seed == 0 ?  "": StringDecoder.substring(84, ""), -10));
        } catch (UnsupportedEncodingException uee) {
            return new byte[0];
        }
    }

    @Override
    public String getBodyContentType() {
        try {
            // Uses the superclass type when no header supplied one.
            return contentType == null ? super.getBodyContentType() : contentType;
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }
}
