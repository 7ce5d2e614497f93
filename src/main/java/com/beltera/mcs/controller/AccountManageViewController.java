package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * The controller of the account management screens: the accounts list (the default request)
 * and the changes the user makes to an account's controls and alerts.
 */
public class AccountManageViewController extends SystemMessageResponseHandler {
    public static final String INTENT_ACTION_DATA_RECEIVED = "com.beltera.mcs.ACCOUNT_MANAGE_DATA_RECEIVED";
    /** Request types; any other asks for the accounts list. */
    public static final String SET_CARD_POLICY = "setCardPolicy";
    public static final String GET_USER_INFO = "getUserInfo";
    public static final String SET_USER_INFO = "setUserInfo";

    public AccountManageViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, INTENT_ACTION_DATA_RECEIVED);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        if (SET_CARD_POLICY.equals(requestType)) {
            mcsApiHandler.setCardPolicy(getIntentActionDataReceived(), activity, this, data);
        } else if (GET_USER_INFO.equals(requestType)) {
            mcsApiHandler.getUserInfo(getIntentActionDataReceived(), activity, this, data);
        } else if (SET_USER_INFO.equals(requestType)) {
            mcsApiHandler.setUserInfo(getIntentActionDataReceived(), activity, this, data);
        } else {
            mcsApiHandler.getAccountsList(getIntentActionDataReceived(), activity, this, data);
        }
    }
}
