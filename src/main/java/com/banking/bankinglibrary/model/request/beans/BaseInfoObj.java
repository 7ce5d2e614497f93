package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A request to the bank's server: where it goes, what it sends, and what to do with the answer.
 * NetworkService sends it and tells the listener registered under its request id.
 */
public abstract class BaseInfoObj {

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private final long requestId = NEXT_ID.incrementAndGet();

    public long getRequestId() {
        return requestId;
    }

    /** The kind of request; the network service reports it as the last response code. */
    public abstract int getRequestType();

    /** The server path, relative to the service URL. */
    public abstract String getPath();

    /** The JSON body sent. */
    public JsonObject toJson() {
        return new JsonObject();
    }

    /** Whether the request needs the signed-in session's token. */
    public boolean isSecured() {
        return true;
    }

    /** The session token sent with a secured request. */
    public String getAccessToken() {
        return com.banking.bankinglibrary.utils.AccessTokenHandler.getAccessToken();
    }

    /** Takes the "data" of a successful answer. */
    public void onResponse(JsonObject data) {
    }
}
