package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * The controller of the user's accounts and cards on the home screens: the accounts list (the
 * default request), the subscriber's summary and refresh, and the user's information.
 */
public class AccountsViewController extends SystemMessageResponseHandler {
    public static final String INTENT_ACTION_DATA_RECEIVED = "com.beltera.mcs.ACCOUNTS_DATA_RECEIVED";
    /** Request types; any other asks for the accounts list. */
    public static final String GET_SUBSCRIBER_SUMMARY = "getSubscriberSummary";
    public static final String GET_SUBSCRIBER_REFRESH = "getSubscriberRefresh";
    public static final String GET_USER_INFO = "getUserInfo";

    public AccountsViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, INTENT_ACTION_DATA_RECEIVED);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        if (GET_SUBSCRIBER_SUMMARY.equals(requestType)) {
            mcsApiHandler.getSubscriberSummary(getIntentActionDataReceived(), activity, this, data);
        } else if (GET_SUBSCRIBER_REFRESH.equals(requestType)) {
            mcsApiHandler.getSubscriberRefresh(getIntentActionDataReceived(), activity, this, data);
        } else if (GET_USER_INFO.equals(requestType)) {
            mcsApiHandler.getUserInfo(getIntentActionDataReceived(), activity, this, data);
        } else {
            mcsApiHandler.getAccountsList(getIntentActionDataReceived(), activity, this, data);
        }
    }
}
