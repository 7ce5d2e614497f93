package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/** The controller of a transaction's edits: its memo and tags (the default request), a dispute, and overriding a declined transaction. */
public class TransactionEditViewController extends SystemMessageResponseHandler {
    public static final String INTENT_ACTION_DATA_RECEIVED = "com.beltera.mcs.TRANSACTION_EDIT_DATA";
    /** The card server operation of the default request. */
    static final String DEFAULT_OPERATION = "editTransaction";
    /** Request types; any other is the default request. */
    public static final String DISPUTE_TRANSACTION = "disputeTransaction";
    public static final String OVERRIDE_CARD_TRANSACTION = "overrideCardTransaction";

    public TransactionEditViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, INTENT_ACTION_DATA_RECEIVED);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        if (DISPUTE_TRANSACTION.equals(requestType)) {
            mcsApiHandler.sendRequest(DISPUTE_TRANSACTION, getIntentActionDataReceived(), activity, this, data);
        } else if (OVERRIDE_CARD_TRANSACTION.equals(requestType)) {
            mcsApiHandler.overrideCardTransaction(getIntentActionDataReceived(), activity, this, data);
        } else {
            mcsApiHandler.sendRequest(DEFAULT_OPERATION, getIntentActionDataReceived(), activity, this, data);
        }
    }
}
