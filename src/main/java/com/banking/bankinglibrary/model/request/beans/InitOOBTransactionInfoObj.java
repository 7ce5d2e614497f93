package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonObject;

/**
 * Starts the out-of-band check of a transaction (a payment on hold, an approval) at the chosen
 * number, by text or call (Init OOB, request 1048).
 */
public class InitOOBTransactionInfoObj extends InitOOBwithDestInfoObj {

    public static final int REQUEST_TYPE = 1048;

    private final String trnxId;

    public InitOOBTransactionInfoObj(String trnxId) {
        this.trnxId = trnxId;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "oob/initiate";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = super.toJson();
        body.addProperty("trnxId", trnxId);
        return body;
    }
}
