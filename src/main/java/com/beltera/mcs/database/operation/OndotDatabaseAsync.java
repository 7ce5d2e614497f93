package com.beltera.mcs.database.operation;

import android.content.Context;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.ArrayList;
import java.util.Map;

/**
 * The base of the operations that write a server response into the database on a background
 * thread. Each operation keeps what its constructor is given in these fields: the listener to tell,
 * the name of the request, the request's parameters and the response, and the keys it has
 * written, which tell it what to remove afterwards. Operations name the same role differently, so
 * each role has a field under each name an operation uses.
 */
public abstract class OndotDatabaseAsync extends OnDotAsyncTask<Context, Integer, String> {
    // The listener to tell when the operation is done
    protected ConnectorResponseListener listener;
    protected ConnectorResponseListener resListener;
    protected ConnectorResponseListener responseListener;

    // The name of the request whose response is written
    protected String name;
    protected String action;
    protected String appId;
    protected String endpoint;
    protected String model;
    protected String operationName;
    protected String requestName;
    protected String requestTag;
    protected String result;
    protected String tag;
    protected String uniqueSubscriberCredential;
    protected String uri;
    protected String url;

    // The request's parameters
    protected Map<String, Object> paramDict;
    protected Map<String, Object> requestData;
    protected Map<String, Object> requestMap;
    protected Map<String, Object> requestParams;
    protected Map<String, Object> contentsToTransfer;

    // The response
    protected Map<String, Object> params;
    protected Map<String, Object> assets;
    protected Map<String, Object> contentsToCopyAttachments;
    protected Map<String, Object> data;
    protected Map<String, Object> response;
    protected Map<String, Object> responseData;
    protected Map<String, Object> responseMap;

    // The keys written, kept so that stored rows the response no longer holds can be removed
    protected ArrayList<String> accountNumbers = new ArrayList<>();
    protected ArrayList<String> messageIds = new ArrayList<>();

    @Override
    public String doInBackground(Context... contexts) {
        return null;
    }
}
