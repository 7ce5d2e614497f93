package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.RDC.RDCRegistrationDataContainer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/** Asks for the user's mobile deposit registration status; the answer is the session's RDCRegistrationDataContainer. */
public class RDCRegistrationInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1506;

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
        return "rdc/registration";
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (rdcSessionId != null) json.addProperty("sessionId", rdcSessionId);
        return json;
    }

    @Override
    public void onResponse(JsonObject data) {
        AppSession.getInstance().setDataContainer(RDCRegistrationDataContainer.class.getName(),
                new Gson().fromJson(data, RDCRegistrationDataContainer.class));
    }
}
