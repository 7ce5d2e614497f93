package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/** The controller of the click-to-call screens: the phone numbers to call (the default request) and the card policy (card off) set before a call. */
public class ClickToCallViewController extends SystemMessageResponseHandler {
    public static final String INTENT_ACTION_DATA_RECEIVED = "com.beltera.mcs.CLICK_TO_CALL_DATA";
    /** The card server operation of the default request. */
    static final String DEFAULT_OPERATION = "getClickToCallPhoneNumbers";
    /** Request types; any other is the default request. */
    public static final String SET_CARD_POLICY = "setCardPolicy";

    public ClickToCallViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, INTENT_ACTION_DATA_RECEIVED);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        if (SET_CARD_POLICY.equals(requestType)) {
            mcsApiHandler.setCardPolicy(getIntentActionDataReceived(), activity, this, data);
        } else {
            mcsApiHandler.sendRequest(DEFAULT_OPERATION, getIntentActionDataReceived(), activity, this, data);
        }
    }
}
