package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/** The controller of the user's own information: reads it and saves changes to it. */
public class UserInfoViewController extends BaseViewController {
    /** Request types: read the user's information, or save it. */
    public static final String GET_USER_INFO = "getUserInfo";
    public static final String SET_USER_INFO = "setUserInfo";

    public UserInfoViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate, String intentActionDataReceived) {
        super(activity, userInterfaceDelegate, intentActionDataReceived);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        if (SET_USER_INFO.equals(requestType)) {
            mcsApiHandler.setUserInfo(getIntentActionDataReceived(), activity, this, data);
        } else {
            mcsApiHandler.getUserInfo(getIntentActionDataReceived(), activity, this, data);
        }
    }
}
