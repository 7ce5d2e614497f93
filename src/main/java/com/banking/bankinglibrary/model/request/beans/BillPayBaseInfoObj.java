package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/**
 * A bill pay request: its request type is the code the screens match the answer by (1075 payee
 * history, 1076 one eBill, 1079/1085 eBill query, 1080 view eBill, 1081 stop eBills, 1083 payee
 * details, 1088 payee update, 1089 file eBill, 1011 cancel payment). Its answer is kept in the
 * session under the container's class name, where BillPayCache finds it.
 */
public abstract class BillPayBaseInfoObj extends BaseInfoObj {

    private final int requestType;
    private int priority;

    protected BillPayBaseInfoObj(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public int getRequestType() {
        return requestType;
    }

    /** 1 asks for the request to be sent ahead of others. */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /** Reads the answer as the container and keeps it in the session. */
    protected static <T> T keep(JsonObject data, Class<T> type) {
        T container = new Gson().fromJson(data, type);
        AppSession.getInstance().setDataContainer(type.getName(), container);
        return container;
    }

    protected static JsonObject body(String name, String value) {
        JsonObject body = new JsonObject();
        body.addProperty(name, value);
        return body;
    }
}
