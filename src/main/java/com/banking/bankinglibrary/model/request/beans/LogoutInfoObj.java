package com.banking.bankinglibrary.model.request.beans;

/** Ends the session on the server. */
public class LogoutInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1030;

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "auth/logout";
    }

    /** The program forgets the token as the user logs out; the request carries the ended session's. */
    @Override
    public String getAccessToken() {
        String token = super.getAccessToken();
        return token != null ? token : com.banking.bankinglibrary.utils.AccessTokenHandler.getLastToken();
    }
}
