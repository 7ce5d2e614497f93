package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/** The controller of card-free cash: its enrolment information (the default request) and the access codes it hands out. */
public class CfcViewController extends SystemMessageResponseHandler {
    public static final String INTENT_ACTION_DATA_RECEIVED = "com.beltera.mcs.CFC_DATA";
    /** The card server operation of the default request. */
    static final String DEFAULT_OPERATION = "getCardFreeCashInfo";
    /** Request types; any other is the default request. */
    public static final String GET_ACCESS_CODE = "getCardFreeCashAccessCode";

    public CfcViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, INTENT_ACTION_DATA_RECEIVED);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        if (GET_ACCESS_CODE.equals(requestType)) {
            mcsApiHandler.sendRequest(GET_ACCESS_CODE, getIntentActionDataReceived(), activity, this, data);
        } else {
            mcsApiHandler.sendRequest(DEFAULT_OPERATION, getIntentActionDataReceived(), activity, this, data);
        }
    }
}
