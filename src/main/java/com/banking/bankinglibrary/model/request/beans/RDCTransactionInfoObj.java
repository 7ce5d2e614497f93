package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.RDC.RDCTransactionDataContainer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/** Fetches the user's mobile deposit history; the answer is the session's RDCTransactionDataContainer. */
public class RDCTransactionInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1505;

    private String rdcSessionId;

    public void setRDCSessionId(String sessionId) {
        this.rdcSessionId = sessionId;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "rdc/history";
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (rdcSessionId != null) json.addProperty("sessionId", rdcSessionId);
        return json;
    }

    @Override
    public void onResponse(JsonObject data) {
        AppSession.getInstance().setDataContainer(RDCTransactionDataContainer.class.getName(),
                new Gson().fromJson(data, RDCTransactionDataContainer.class));
    }
}
