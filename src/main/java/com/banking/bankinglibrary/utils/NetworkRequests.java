/*
 * Stores the request and its listener in AppSession under the request id, then starts
 * NetworkService with only that id. The service finds both through the session.
 */
package com.banking.bankinglibrary.utils;

import android.content.Context;
import android.content.Intent;

import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.banking.bankinglibrary.services.NetworkService;

import session.AppSession;

/** Hands a request to the network service the way the workers do, with a listener for its answer. */
public final class NetworkRequests {

    private NetworkRequests() {
    }

    public static void send(Context context, BaseInfoObj request, NetworkEventListener listener) {
        AppSession session = AppSession.getInstance();
        // These session steps must run before startService, so the service never looks up an id
        // that has not been stored yet.
        session.setRequestType(request.getRequestType());
        session.putRequest(request, request.getRequestId());
        session.registerListener(request.getRequestId(), listener);
        // Uses the application context, so the intent keeps no reference to the calling activity.
        Intent intent = new Intent(context.getApplicationContext(), NetworkService.class);
        intent.putExtra("requestId", request.getRequestId());
        context.getApplicationContext().startService(intent);
    }
}
