package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/**
 * A mobile deposit request sent with the deposit session's id (when it has one); the answer is
 * kept in the session as the data container of the request's answer type, under its class name.
 */
public abstract class RDCSessionInfoObj<T> extends BaseInfoObj {

    private final Class<T> answerType;
    private String rdcSessionId;

    protected RDCSessionInfoObj(Class<T> answerType) {
        this.answerType = answerType;
    }

    public void setRDCSessionId(String sessionId) {
        this.rdcSessionId = sessionId;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (rdcSessionId != null) json.addProperty("sessionId", rdcSessionId);
        return json;
    }

    @Override
    public void onResponse(JsonObject data) {
        AppSession.getInstance().setDataContainer(answerType.getName(), new Gson().fromJson(data, answerType));
    }
}
