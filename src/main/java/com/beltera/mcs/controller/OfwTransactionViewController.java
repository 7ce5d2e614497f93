package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * The controller of the flagged (possibly fraudulent) transactions: reads them and sends the user's answer (fraud or valid).
 * The request type a screen passes is the card server's operation; the answer goes back to the
 * screen (onData), an error to its onError.
 */
public class OfwTransactionViewController extends SystemMessageResponseHandler {

    public OfwTransactionViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, "com.beltera.mcs.OFW_TRANSACTION_DATA");
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        mcsApiHandler.sendRequest(requestType, getIntentActionDataReceived(), activity, this, data);
    }
}
