package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/**
 * What a business user does to one of its users from the user access list: make a one-time
 * access code, reset the password (sent to one of the user's destinations), unlock, put on hold
 * or take off hold. The request type is the one the list screen handles the answer by.
 */
public class UserAccessActionInfoObj extends BaseInfoObj {

    public static final int REQUEST_USER_RESET_PASSWORD = 2015;
    public static final int REQUEST_USER_UNLOCK = 2016;
    public static final int REQUEST_USER_ACCESS_CODE = 2017;
    public static final int REQUEST_USER_ACCESS_UNHOLD = 2019;
    public static final int REQUEST_USER_ACCESS_HOLD = 2020;

    private final int requestType;
    private final String userId;
    private final UserAccessConfiguration.Destination destination;

    public UserAccessActionInfoObj(int requestType, String userId, UserAccessConfiguration.Destination destination) {
        this.requestType = requestType;
        this.userId = userId;
        this.destination = destination;
    }

    @Override
    public int getRequestType() {
        return requestType;
    }

    @Override
    public String getPath() {
        switch (requestType) {
            case REQUEST_USER_RESET_PASSWORD:
                return "users/reset-password";
            case REQUEST_USER_UNLOCK:
                return "users/unlock";
            case REQUEST_USER_ACCESS_CODE:
                return "users/access-code";
            case REQUEST_USER_ACCESS_UNHOLD:
                return "users/unhold";
            default:
                return "users/hold";
        }
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        if (destination != null) {
            body.addProperty("contactInfo", destination.contactInfo);
            body.addProperty("protocol", destination.protocol);
        }
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        if (requestType == REQUEST_USER_ACCESS_CODE) {
            AppSession.getInstance().setAccessCodeResponse(
                    new Gson().fromJson(data, UserAccessConfiguration.AccessCodeResponse.class));
        } else if (requestType == REQUEST_USER_RESET_PASSWORD) {
            AppSession.getInstance().setResetPasswordResponse(
                    new Gson().fromJson(data, UserAccessConfiguration.ResetPasswordResponse.class));
        }
    }
}
