package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonObject;

import config.UserConfigLoader;

/**
 * Fetches the signed-in user's configuration (P2P, deposits, profiles, account preferences,
 * transfers, offers...), as UnSecureConfigInfoObj fetches the FI's before sign-in.
 */
public class SecureConfigInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1004;

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "config/secured";
    }

    @Override
    public void onResponse(JsonObject data) {
        UserConfigLoader.update(data.getAsJsonObject("configuration").toString());
    }
}
