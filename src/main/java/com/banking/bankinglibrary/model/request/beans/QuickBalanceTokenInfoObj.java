package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonObject;

/** Asks for this device's quick balance token, which reads the balances before sign-in. */
public class QuickBalanceTokenInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1060;

    public String token;

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "quickbalance/token";
    }

    @Override
    public void onResponse(JsonObject data) {
        token = data.has("token") ? data.get("token").getAsString() : null;
    }
}
