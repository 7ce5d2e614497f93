package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * The controller of the user's messages and alerts: the messages (the default request), marking
 * one read, the system messages and the transactions flagged as possible fraud.
 */
public class MessageViewController extends SystemMessageResponseHandler {
    public static final String INTENT_ACTION_DATA_RECEIVED = "com.beltera.mcs.MESSAGE_DATA_RECEIVED";
    /** Request types; any other asks for the messages. */
    public static final String SET_MESSAGE_READ = "setMessageRead";
    public static final String GET_SYSTEM_MESSAGES = "getSystemMessages";
    public static final String GET_FRAUD_TRANSACTIONS = "getFraudTransactions";

    public MessageViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, INTENT_ACTION_DATA_RECEIVED);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        if (SET_MESSAGE_READ.equals(requestType)) {
            mcsApiHandler.setMessageRead(getIntentActionDataReceived(), activity, this, data);
        } else if (GET_SYSTEM_MESSAGES.equals(requestType)) {
            mcsApiHandler.getSystemMessages(getIntentActionDataReceived(), activity, this, data);
        } else if (GET_FRAUD_TRANSACTIONS.equals(requestType)) {
            mcsApiHandler.getFraudTransactions(getIntentActionDataReceived(), activity, this, data);
        } else {
            mcsApiHandler.getMessages(getIntentActionDataReceived(), activity, this, data);
        }
    }
}
