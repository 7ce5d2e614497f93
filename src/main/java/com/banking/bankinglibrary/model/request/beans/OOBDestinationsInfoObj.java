package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.OOBDestinationDataContainer;
import com.google.gson.JsonObject;

import session.AppSession;

/**
 * Asks for the numbers an out-of-band check of a transaction can go to (get destinations,
 * request 1047); the answer is cached in the session as OOBDestinationDataContainer.
 */
public class OOBDestinationsInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1047;

    private final String trnxId;

    public OOBDestinationsInfoObj(String trnxId) {
        this.trnxId = trnxId;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "oob/destinations";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("trnxId", trnxId);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        AppSession.getInstance().putDataContainer(OOBDestinationDataContainer.fromJson(data));
    }
}
