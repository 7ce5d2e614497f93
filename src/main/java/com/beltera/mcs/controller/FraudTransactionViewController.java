package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * The controller of the fraud transaction list: reads it and sends the user's answers: sends the screen's request to the card server (the request type names the
 * operation; without one, getFraudTransactions) and hands the answer to the screen.
 */
public class FraudTransactionViewController extends BaseViewController {
    public static final String INTENT_ACTION_DATA_RECEIVED = "com.beltera.mcs.FRAUD_TRANSACTION_RECEIVED";
    public static final String DEFAULT_OPERATION = "getFraudTransactions";

    public FraudTransactionViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, INTENT_ACTION_DATA_RECEIVED);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        String operation = requestType == null || requestType.isEmpty() ? DEFAULT_OPERATION : requestType;
        mcsApiHandler.sendOperation(operation, getIntentActionDataReceived(), activity, this, data);
    }
}
