/*
 * Builds a GET request that sends a bearer access token as headers, along with tenant, customer,
 * fiid and offering identifiers. The reply is accepted only if it carries a di_tid header equal to
 * the tenant id given at construction. A matching reply is decoded by StringRequest and handed to
 * the listener. Any other reply becomes an error for the error listener.
 */
package app.banking.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.banking.apigeeconnectionmodule.api.ApigeeConnection;

import com.android.volley.NetworkResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BearerRequest extends StringRequest {

    public Context context;

    public String sessionId, tenantId, customerId;

    public String accessToken;

    public String fiid;

    // Offering ID
    public String offeringId;
    public final String userAgent;

    public BearerRequest(Context context, String sessionId,
                         String tenantId, String offeringId, String accessToken, String url,
                         String customerId, String fiid, String userAgent, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        // method 0 = GET
        super(0, url, listener, errorListener);
        this.context = context;
        this.sessionId = sessionId;
        this.tenantId = tenantId;
        this.offeringId = offeringId;
        this.accessToken = accessToken;
        this.customerId = customerId;
        this.fiid = fiid;
        this.userAgent = userAgent;
        new StringBuilder().append("url:").append(url);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map is built on each call, and fields that are null go in as null values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("Authorization", "Bearer " + accessToken);
        params.put("di_ficustomer", customerId);
        params.put("di_tid", tenantId);
        // The originating_ip header always holds the loopback address, whatever the device's real
        // address is.
        params.put("originating_ip", "127.0.0.1");
        // The date is taken when Volley asks for headers. It uses dashes, and the device's default
        // locale and time zone.
        params.put("date",(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
        params.put("di_fiid", fiid);
        params.put("offering_id", offeringId);
        params.put("User-Agent", userAgent);
        new StringBuilder().append("Params:").append(params.toString());
        return params;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        Map<String, String> map_headers = response.headers;
        new StringBuilder().append("parseNetworkResponse..headers:").append(map_headers);

        String key = null, value = null;
        // The key match is exact and case-sensitive, so a header named DI_TID is not found and the
        // reply is rejected. The loop stops at the first match.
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
            // The error's status code holds GENERIC_ERROR's ordinal rather than an HTTP code, so
            // an error listener that switches on statusCode sees that number.
            VolleyError error = new VolleyError(new NetworkResponse(
                    ApigeeConnection.ErrorType.GENERIC_ERROR.ordinal(), null,
                    null, false));
            return Response.error(error);
        }
    }


}
