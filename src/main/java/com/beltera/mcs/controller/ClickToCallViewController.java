package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * The controller of the click-to-call screens: the phone numbers to call and the card policy (card off) set before a call.
 * The request type a screen passes is the card server's operation; the answer goes back to the
 * screen (onData), an error to its onError.
 */
public class ClickToCallViewController extends SystemMessageResponseHandler {

    public ClickToCallViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, "com.beltera.mcs.CLICK_TO_CALL_DATA");
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        mcsApiHandler.sendRequest(requestType, getIntentActionDataReceived(), activity, this, data);
    }
}
