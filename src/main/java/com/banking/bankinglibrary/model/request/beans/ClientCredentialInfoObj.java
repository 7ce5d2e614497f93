package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonObject;

/** Opens the customer session for the signed-in token; a legacy FI also sends the credentials. */
public class ClientCredentialInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1028;

    public String userName;
    public String password;
    /** The one-time code of the second sign-in factor and the token it belongs to. */
    public String totpTokenId;
    public String oneTimePasscode;

    public void setTotpTokenId(String totpTokenId) {
        this.totpTokenId = totpTokenId;
    }

    public void setOneTimePasscode(String oneTimePasscode) {
        this.oneTimePasscode = oneTimePasscode;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "auth/client-credentials";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("userName", userName);
        body.addProperty("password", password);
        body.addProperty("totpTokenId", totpTokenId);
        body.addProperty("oneTimePasscode", oneTimePasscode);
        return body;
    }
}
