/*
 * Sends a JSON body and parses the answer into a Jackson tree on Volley's side, so listeners get
 * either a JsonNode or a ParseError.
 */
package com.beltera.mcs.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.Charset;

/** A Volley request with a JSON body whose answer is read as a Jackson tree. */
public class OndotJsonObjectRequest extends JsonRequest<JsonNode> {
    /**
     * One mapper is shared by every request of this class.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public OndotJsonObjectRequest(int method, String url, String requestBody,
                                  Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public Response<JsonNode> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type header and falls back to Volley's
            // protocol charset, UTF-8.
            String json = new String(response.data,
                    Charset.forName(HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET)));
            return Response.success(MAPPER.readTree(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException | RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }
}
