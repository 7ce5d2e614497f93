/*
 * Builds a POST whose body is the auth1 token as raw UTF-8 bytes. Its headers carry Basic
 * credentials, a password grant type, an OAuth scope, and tenant, customer, fiid and offering
 * identifiers. Volley calls getBody and getHeaders when it sends the request, and
 * parseNetworkResponse on the reply. A reply is passed on only when its di_tid header equals the
 * tenant id given here; otherwise it becomes an error for the error listener.
 */
package app.banking.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.banking.apigeeconnectionmodule.api.ApigeeConnection;
import com.banking.apigeeconnectionmodule.api.ConnectionCallback;

import com.android.volley.NetworkResponse;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PasswordTokenRequest extends StringRequest {

    public final String userAgent;
    public Context context;

    public String fiid, tenantId, customerId;

    /* Auth1 token, sent as the request body */
    public String auth1Token;

    /* Basic Credentials */
    public String basicCredentials;

    public String oauthScope;

    // Offering ID
    public String offeringId;

    public ConnectionCallback callback;

    public String lastResponse = null;

    // sessionId is accepted but not used by this request
    public PasswordTokenRequest(Context context, String sessionId, String basicCredentials,
                                String auth1Token, String oauthScope, String url, String fiid,
                                String tenantId, String offeringId, String customerId, String userAgent,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener, ConnectionCallback callback) {
        // method 1 = POST
        super(1, url, listener, errorListener);

        this.context = context;
        this.auth1Token = auth1Token;
        this.fiid = fiid;
        this.tenantId = tenantId;
        this.customerId = customerId;
        this.basicCredentials = basicCredentials;
        this.oauthScope = oauthScope;
        this.callback = callback;

        this.offeringId = offeringId;

        this.userAgent = userAgent;

    }

    @Override
    public byte[] getBody() {
        try {

            // A null token is replaced in the field itself with an empty string, so the body
            // becomes zero bytes and later calls also see the empty string.
            if (auth1Token == null) {
                auth1Token = "";
            }
            new StringBuilder().append("mAuth1Token:").append(auth1Token);
            // Java requires every platform to support UTF-8, so the null return in the catch below
            // is not expected in practice.
            return auth1Token.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            // UTF-ENCODING Error.
            return null;
        }
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> params = new HashMap<>();
        // The header is 'Basic ' followed by basicCredentials exactly as passed in; nothing in
        // this class encodes the value.
        params.put("Authorization", "Basic " + basicCredentials);
        params.put("originatingIp", "127.0.0.1");
        // This date uses slashes, in yyyy/MM/dd HH:mm:ss form, unlike the dashed format in
        // BearerRequest. It uses the default locale and time zone, at the moment headers are
        // built.
        params.put("date",(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")).format(new Date()));
        params.put("di_fiid", fiid);
        // grant_type travels as a header rather than in the body, since the body carries only the
        // auth1 token.
        params.put("grant_type", "password");
        params.put("offering_id", offeringId);
        params.put("OAuth-Scope", oauthScope);
        params.put("di_tid", tenantId);
        params.put("di_ficustomer", customerId);
        params.put("User-Agent", userAgent);
        new StringBuilder().append("params:").append(params.toString());
        return params;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        Map<String, String> map_headers = response.headers;
        new StringBuilder().append("parseNetworkResponse..headers:").append(map_headers);



        String key = null, value = null;
        // Exact, case-sensitive lookup of di_tid. The first match ends the loop, and an absent
        // header leaves value null, which rejects the reply.
        for (Map.Entry<String, String> entry : map_headers.entrySet()) {
            key = entry.getKey().toString();
            if (key != null && key.equals("di_tid")) {
                value = entry.getValue();
                break;
            } else {
                new StringBuilder().append("key, ").append(key).append(" value ").append(entry.getValue());
            }
        }

        // Only accept a response that echoes our tenant id
        if (value != null && value.equals(tenantId)) {
            return super.parseNetworkResponse(response);
        } else {
            // Built like BearerRequest's rejection, so the status code field holds GENERIC_ERROR's
            // ordinal rather than an HTTP status.
            VolleyError error = new VolleyError(new NetworkResponse(
                    ApigeeConnection.ErrorType.GENERIC_ERROR.ordinal(), null,
                    null, false));
            return Response.error(error);
        }

    }
}
