/*
 * Volley string request that carries form params, headers and a content type chosen by the caller.
 * Each is used in place of the superclass value whenever it is non-null.
 */
package com.beltera.mcs.dcs.api.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.beltera.mcs.http.OndotStringObjectRequest;
import com.beltera.mcs.http.OndotVolleyHttpHandler;

import java.util.Map;

public class DcsVolleyRequestString extends OndotStringObjectRequest {

    Map headers;
    Map params;
    String contentType;


    public DcsVolleyRequestString(int method, String contentType, Map<String, String> params, String urlExtension, Map<String,String> headers,
                               OndotVolleyHttpHandler.DcsHttpResponseListener jsonListener,Response.ErrorListener errorListener) {
        super(method, urlExtension, jsonListener, errorListener);
        this.params = params;
        this.contentType = contentType;
        this.headers = headers;
    }


    @Override
    public String getBodyContentType()
    {
        try{
            // A RuntimeException from the superclass fallback is turned into null.
            return contentType != null ? contentType : super.getBodyContentType();
        } catch (RuntimeException e) {
            return null;
        }
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        try{
            // Non-null headers fully replace the superclass headers. A RuntimeException from the
            // fallback yields null.
            return headers == null ? super.getHeaders() : headers;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public Map<String, String> getParams(){
        // No fallback here: the params map is returned as given, even when it is null or empty.
        return params;
    }
}
