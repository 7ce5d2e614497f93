package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonObject;

import config.UserConfigLoader;

/**
 * Asks the bank's server for a token that opens the Zelle screens; the answer also carries the
 * FI's Zelle settings for the user (FiservZelleConfiguration), kept with the user's configuration.
 */
public class ZelleTokenInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1801;

    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "zelle/token";
    }

    @Override
    public void onResponse(JsonObject data) {
        token = data.has("token") ? data.get("token").getAsString() : null;
        if (data.has("configuration")) {
            UserConfigLoader.merge(data.getAsJsonObject("configuration"));
        }
    }
}
