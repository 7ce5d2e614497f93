package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * The controller of card-free cash: its enrolment information and the access codes it hands out.
 * The request type a screen passes is the card server's operation; the answer goes back to the
 * screen (onData), an error to its onError.
 */
public class CfcViewController extends SystemMessageResponseHandler {

    public CfcViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, "com.beltera.mcs.CFC_DATA");
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        mcsApiHandler.sendRequest(requestType, getIntentActionDataReceived(), activity, this, data);
    }
}
