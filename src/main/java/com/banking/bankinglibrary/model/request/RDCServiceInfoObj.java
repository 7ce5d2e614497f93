package com.banking.bankinglibrary.model.request;

import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.google.gson.JsonObject;

/**
 * One call of the bank's mobile deposit service made by RDCWrapper for the deposit screens: the
 * check image reading (rdc/image), the deposit (rdc/deposits) and the history (rdc/history).
 * The answer's data is kept in {@link #getData()}.
 */
public class RDCServiceInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1502;

    private final String path;
    private final JsonObject body;
    private JsonObject data;

    public RDCServiceInfoObj(String path, JsonObject body) {
        this.path = path;
        this.body = body;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public JsonObject toJson() {
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        this.data = data;
    }

    public JsonObject getData() {
        return data;
    }
}
