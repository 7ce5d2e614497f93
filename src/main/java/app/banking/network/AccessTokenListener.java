/*
 * Receives the result of a token request and reports it to a ConnectionCallback. A successful body
 * is read as JSON, and its access_token string goes to onSuccess. Any failure becomes an
 * ApigeeConnection.ErrorType passed to onError. Both paths check that context and callback are
 * set, though context is otherwise never read. It implements the raw Volley listener interfaces,
 * so one instance can serve a request as both its listener and its error listener.
 */
package app.banking.network;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.banking.apigeeconnectionmodule.api.ApigeeConnection;
import com.banking.apigeeconnectionmodule.api.ConnectionCallback;
import com.google.android.gms.wearable.DataMap;

import com.android.volley.NetworkResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenListener
        implements
        Response.Listener ,
        Response.ErrorListener {

    public ConnectionCallback callback;
    public Context context;
    public DataMap dataMap = null;

    public AccessTokenListener(Context context, ConnectionCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        new StringBuilder().append("onErrorResponse..volleyError:").append(volleyError);
        // A missing context, callback or error object all report GENERIC_ERROR before any HTTP
        // status is looked at.
        if (context == null || callback == null
                || null == volleyError) {
            callback.onError(ApigeeConnection.ErrorType.GENERIC_ERROR);
            return;
        } else {

            NetworkResponse httpResp = volleyError.networkResponse;
            // No HTTP response means Volley failed before any status arrived, as with a timeout or
            // lost connection, so this is reported as TIMEOUT_ERROR.
            if (null == httpResp) {
                callback.onError(ApigeeConnection.ErrorType.TIMEOUT_ERROR);
                return;
            } else {

                int responseCode = httpResp.statusCode;
                new StringBuilder().append("onErrorResponse....responseCode:").append(responseCode);

                // Both 500 and 0 give DELAYED_RESPONSE; any code not listed, for example 404,
                // falls to the default and yields GENERIC_ERROR.
                switch (responseCode) {
                    case 500:
                        callback.onError(ApigeeConnection.ErrorType.DELAYED_RESPONSE);
                        break;
                    case 400:
                        callback.onError(ApigeeConnection.ErrorType.SERVER_DOWN);
                        break;
                    case 403:
                        callback.onError(ApigeeConnection.ErrorType.FORBIDDEN_ACCESS);
                        break;
                    case 401:
                        callback.onError(ApigeeConnection.ErrorType.UNAUTHORIZED_ACCESS);
                        break;
                    case 0:
                        callback.onError(ApigeeConnection.ErrorType.DELAYED_RESPONSE);
                        break;
                    default:
                        callback.onError(ApigeeConnection.ErrorType.GENERIC_ERROR);
                }
                return;
            }
        }

    }

    @Override
    public void onResponse(Object obj) {
        new StringBuilder().append("onResponse..response:").append(obj);


        if (obj != null) {
            new StringBuilder().append("onResponse..response1:").append(obj);
        }


        // The cast assumes the request delivered a String, as a StringRequest does; a null body
        // skips every branch below, so neither callback method is called.
        String responseString = (String) obj;

        String accessToken = null;

        if (responseString != null) {
            try {
                JSONObject jsonObj = new JSONObject(responseString);
                // A body that isn't JSON or lacks access_token throws JSONException, which leaves
                // accessToken null so the else branch reports UNAUTHORIZED_ACCESS; a body of
                // {'access_token':'abc'} instead leads to onSuccess with abc.
                accessToken = jsonObj.getString("access_token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty token string counts as failure just like a missing one.
            if (context != null && callback != null &&  accessToken != null && accessToken.length() > 0) {
                callback.onSuccess(accessToken);
            } else {
                callback.onError(ApigeeConnection.ErrorType.UNAUTHORIZED_ACCESS);
            }

        }
    }

}
