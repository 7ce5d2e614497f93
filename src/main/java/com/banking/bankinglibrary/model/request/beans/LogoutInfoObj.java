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
}
