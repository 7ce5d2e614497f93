package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.RDC.RDCAcceptRegistrationDataContainer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/** Accepts the mobile deposit terms for the user; the answer is the session's RDCAcceptRegistrationDataContainer. */
public class RDCAcceptRegistrationInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1507;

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
        return "rdc/registration/accept";
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (rdcSessionId != null) json.addProperty("sessionId", rdcSessionId);
        return json;
    }

    @Override
    public void onResponse(JsonObject data) {
        AppSession.getInstance().setDataContainer(RDCAcceptRegistrationDataContainer.class.getName(),
                new Gson().fromJson(data, RDCAcceptRegistrationDataContainer.class));
    }
}
