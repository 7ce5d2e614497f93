package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/** The controller of the flagged (possibly fraudulent) transactions: reads them (the default request) and sends the user's answer, fraud or valid. */
public class OfwTransactionViewController extends SystemMessageResponseHandler {
    public static final String INTENT_ACTION_DATA_RECEIVED = "com.beltera.mcs.OFW_TRANSACTION_DATA";
    /** The card server operation of the default request. */
    static final String DEFAULT_OPERATION = "getFraudTransactions";
    /** Request types; any other is the default request. */
    public static final String SET_FRAUD_TRANSACTION_STATUS = "setFraudTransactionStatus";

    public OfwTransactionViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, INTENT_ACTION_DATA_RECEIVED);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        if (SET_FRAUD_TRANSACTION_STATUS.equals(requestType)) {
            mcsApiHandler.sendRequest(SET_FRAUD_TRANSACTION_STATUS, getIntentActionDataReceived(), activity, this, data);
        } else {
            mcsApiHandler.sendRequest(DEFAULT_OPERATION, getIntentActionDataReceived(), activity, this, data);
        }
    }
}
