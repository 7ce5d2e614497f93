/*
 * Sends a JSON request as GET or POST depending on whether a body is given, with session, cookie,
 * basic-auth and deployment token headers, and records cookies from each response. When the URL
 * ends in a decoded suffix, the constructor takes the encrypted session id from MCSUserModel. The
 * first getHeaders call decrypts that id for the session header and then clears it, so any later
 * call uses OndotAuthObject's cookie instead. parseNetworkResponse passes the response headers to
 * OndotAuthObject.setCookie before the parent class parses the body.
 */
package com.beltera.mcs.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.fasterxml.jackson.databind.JsonNode;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android.volley.NetworkResponse;

public class OndotVolleyJsonRequest extends OndotJsonObjectRequest {
    /**
     * Set only by the constructor for a matching URL, and reset to null after getHeaders uses it
     * once.
     */
    private String encryptedSessionId;
    final Context context;

    public OndotVolleyJsonRequest(String requestBody, String url, Context context,
                                  OndotVolleyHttpHandler.JsonResponseListener jsonResponseListener, Response.ErrorListener errorListener) {
        // 0 and 1 are Volley's GET and POST method codes, so a null body gives a GET with no body.
        super(requestBody == null ? 0 : 1, url, requestBody, jsonResponseListener, errorListener);
        this.context = context;
        int check = StringDecoder.substring();
        // The suffix check runs once here; for any other URL the field stays null and getHeaders
        // uses the stored cookie.
        if (url.endsWith(StringDecoder.substring(14, check * 5 % check == 0 ? "" : StringDecoder.replace("", 16)))) {
            this.encryptedSessionId = MCSUserModel.getSharedInstance(context).getEncryptedOndotSessionId();
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        List<HttpCookie> cookies = null;
        if (Integer.parseInt("") != 0) {
            headers = null;
        } else {
            cookies = OndotAuthObject.getSharedInstance().getCookie();
        }
        // Collects the stored cookie strings with no separator, with the chosen session id
        // appended after them.
        StringBuilder cookieBuilder = new StringBuilder(30);
        if (cookies != null) {
            for (HttpCookie cookie : cookies) {
                StringBuilder cookieBuf;
                if (Integer.parseInt("") != 0) {
                    cookieBuf = null;
                } else {
                    cookieBuilder.append(cookie.toString());
                    cookieBuf = cookieBuilder;
                }
                cookieBuf.append("");
            }
        }
        String sessionId;
        // Clearing the field after one decryption means a second getHeaders call on the same
        // request sends OndotAuthObject's cookie instead of the decrypted id.
        if (this.encryptedSessionId != null) {
            MCSUserModel userModel = Integer.parseInt("") != 0 ? null : MCSUserModel.getSharedInstance(this.context);
            sessionId = userModel.getDecryptedOndotSessionId(this.encryptedSessionId);
            this.encryptedSessionId = null;
        } else {
            sessionId = OndotAuthObject.getOndotCookie(this.context);
        }
        // The chosen session id is both appended to the cookie string and sent in a header of its
        // own.
        cookieBuilder.append(sessionId);
        int check = StringDecoder.substring();
        headers.put(StringDecoder.substring(5, check * 4 % check == 0 ? "" : StringDecoder.substring(37, "")), sessionId);
        check = StringDecoder.substring();
        headers.put(StringDecoder.substring(70, check * 5 % check == 0 ? "" : StringDecoder.replace("", 106)), cookieBuilder.toString());
        OndotAuthObject authObject = Integer.parseInt("") != 0 ? null : OndotAuthObject.getSharedInstance();
        // The basic-auth header is added only when the stored string is non-empty, compared
        // ignoring case.
        if (!authObject.getBasicAuthString(this.context).equalsIgnoreCase("")) {
            check = StringDecoder.substring();
            headers.put(StringDecoder.substring(3, check * 2 % check == 0 ? "" : StringDecoder.replace("", 59)), OndotAuthObject.getSharedInstance().getBasicAuthString(this.context));
        }
        check = StringDecoder.substring();
        // App and deployment tokens are read from the current configuration each time headers are
        // built.
        headers.put(StringDecoder.substring(3, check * 2 % check != 0 ? StringDecoder.substring(104, "") : ""), CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken());
        check = StringDecoder.substring();
        headers.put(StringDecoder.substring(6, check * 5 % check == 0 ? "" : StringDecoder.substring(54, "")), CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getDeploymentToken());
        CardAppDeploymentConfiguration configuration = Integer.parseInt("") == 0
                ? CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration() : null;
        // A whitespace-only FI token counts as empty; when a header is added, it carries
        // MCSUserModel's FI token, not this trimmed value.
        String fiToken = configuration.getFiToken().trim();
        if (!TextUtils.isEmpty(fiToken)) {
            check = StringDecoder.substring();
            if (!fiToken.equals(StringDecoder.substring(93, check * 3 % check != 0 ? StringDecoder.substring(105, "") : ""))) {
                check = StringDecoder.substring();
                headers.put(StringDecoder.substring(61, check * 4 % check == 0 ? "" : StringDecoder.substring(97, "")), MCSUserModel.getSharedInstance(this.context).getFiToken());
            }
        }
        return headers;
    }

    @Override
    public Response<JsonNode> parseNetworkResponse(NetworkResponse response) {
        // Response headers are handed to OndotAuthObject before the parent parses the body,
        // whether or not that parsing then succeeds.
        OndotAuthObject authObject = OndotAuthObject.getSharedInstance();
        Map<String, String> headers = response.headers;
        if (Integer.parseInt("") == 0) {
            authObject.setCookie(headers, this.context);
        }
        return super.parseNetworkResponse(response);
    }
}
