package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonObject;

/**
 * Asks the bank's server for a new receipts access token, naming the one the SDK had, which the
 * server replaces.
 */
public class IntegrationUserTokenInfoObj extends IntegrationUserInfoObj {

    public static final int REQUEST_TYPE = 1702;

    private final String oldAccessToken;

    public IntegrationUserTokenInfoObj(String oldAccessToken) {
        this.oldAccessToken = oldAccessToken;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "receipts/token";
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (oldAccessToken != null) json.addProperty("oldAccessToken", oldAccessToken);
        return json;
    }
}
