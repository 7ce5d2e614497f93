/*
 * Downloads a response body as raw bytes through Volley, sending caller-supplied form parameters
 * and adding session, cookie, basic-auth and deployment token headers each time getHeaders runs.
 * The constructor turns caching off and keeps the success listener, parameters and Context.
 * getHeaders reads shared state from OndotAuthObject, CardAppDeploymentConfigManager and
 * MCSUserModel, so that state has to be set up before the request is sent. parseNetworkResponse
 * wraps the body bytes, and Volley then passes them to deliverResponse, which forwards them to the
 * listener.
 */
package com.beltera.mcs.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android.volley.NetworkResponse;

public class InputStreamVolleyRequest extends Request<byte[]> {
	/**
	 * Raw listener type; deliverResponse hands it the byte array with no generic check.
	 */
	private final Response.Listener listener;
	private Map params;
	private Context context;

    /**
     * A null listener raises NullPointerException, which is caught, so a request built without a
     * listener ends quietly.
     */
    public void deliverResponse(byte[] object) {
        try {
            this.listener.onResponse(object);
        } catch (NullPointerException e) {
        }
    }

	public InputStreamVolleyRequest(int method, String mUrl, Context context,
			Map params, Response.Listener listener,
			Response.ErrorListener errorListener) {
        super(method, mUrl, errorListener);
        // this request would never use cache.
        setShouldCache(false);
        this.listener = listener;
        // The caller's map is kept by reference and returned as is by getParams, so changes the
        // caller makes before sending still show up.
        this.params= params;
        this.context = context;
    }

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A new map is built on each call; every header key comes from StringDecoder, so a later
		// put with an equal key replaces an earlier value.
		Map<String, String> headers = new HashMap<String, String>();
		List<HttpCookie> cookies = null;
		if (Integer.parseInt("") != 0) {
			headers = null;
		} else {
			cookies = OndotAuthObject.getSharedInstance().getCookie();
		}
		// The capacity of 30 is only a starting size; the buffer grows as cookie strings are
		// appended.
		StringBuilder tempBuf = new StringBuilder(30);
		if (cookies != null) {
			for (HttpCookie cookie : cookies) {
				StringBuilder cookieBuf;
				if (Integer.parseInt("") != 0) {
					cookieBuf = null;
				} else {
					// Each cookie's toString form is appended straight after the previous one with
					// no separator; the empty append that follows adds nothing.
					tempBuf.append(cookie.toString());
					cookieBuf = tempBuf;
				}
				cookieBuf.append("");
			}
		}

		// The session cookie from OndotAuthObject goes after the stored cookies, and the same
		// value is also sent in a header of its own below.
		tempBuf.append(OndotAuthObject.getOndotCookie(context));

		int check = StringDecoder.substring();
		headers.put(StringDecoder.substring(96,
				check * 5 % check == 0 ? "" : StringDecoder.substring(92, "")), OndotAuthObject.getOndotCookie(context));
		check = StringDecoder.substring();
		String temp = tempBuf.toString();
		headers.put(StringDecoder.substring(1519,
				check * 5 % check != 0 ? StringDecoder.substring(54, "") : ""), temp);
		OndotAuthObject authObject = Integer.parseInt("") != 0 ? null : OndotAuthObject.getSharedInstance();
		// The basic-auth header is added only when getBasicAuthString is not empty, compared
		// ignoring case.
		if (!authObject
				.getBasicAuthString(context).equalsIgnoreCase("")) {
			check = StringDecoder.substring();
			headers.put(StringDecoder.substring(99,
					check * 3 % check != 0 ? StringDecoder.substring(120, "") : ""), OndotAuthObject.getSharedInstance()
					.getBasicAuthString(context));
		}

		// App and deployment tokens are read from the current deployment configuration on each
		// call, not captured at construction.
		check = StringDecoder.substring();
		headers.put(StringDecoder.substring(39,
				check * 2 % check != 0 ? StringDecoder.replace("", 36) : ""), CardAppDeploymentConfigManager.getInstance()
				.getCardAppDeploymentConfiguration().getAppToken());
		check = StringDecoder.substring();
		headers.put(StringDecoder.substring(6, check * 3 % check == 0 ? "" : StringDecoder.substring(112, "")),
				CardAppDeploymentConfigManager.getInstance()
						.getCardAppDeploymentConfiguration().getDeploymentToken());
		CardAppDeploymentConfiguration configuration = Integer.parseInt("") == 0
				? CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration() : null;
		// Because of trim, a token of only whitespace counts as empty and no header is added; the
		// header value itself is MCSUserModel's FI token, not this trimmed configuration value.
		String fiToken = configuration.getFiToken().trim();
		if (!TextUtils.isEmpty(fiToken)) {
			check = StringDecoder.substring();
			if (!fiToken.equals(StringDecoder.substring(627, check * 3 % check == 0 ? "" : StringDecoder.substring(1, "")))) {
				check = StringDecoder.substring();
				headers.put(StringDecoder.substring(-17,
						check * 2 % check == 0 ? "" : StringDecoder.replace("", 24)), MCSUserModel.getSharedInstance(context)
						.getFiToken());
			}
		}

		return headers;
		}

	@Override
	public Map<String, String> getParams() throws AuthFailureError {
		// Returns the map given to the constructor, which may be null.
		return params;
    }

	@Override
	public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        try {
            // Cache metadata is parsed from the response headers, even though
            // setShouldCache(false) stops Volley from storing this response.
            return Response.success(response.data, HttpHeaderParser
                    .parseCacheHeaders(response));
        } catch (NullPointerException e) {
            // A NullPointerException while wrapping the response yields null instead of a Response
            // object.
            return null;
        }
    }
}
