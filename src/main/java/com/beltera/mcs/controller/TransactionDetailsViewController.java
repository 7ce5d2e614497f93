/*
 * Asks the card server for the transaction details a screen needs, with the parameters it passes,
 * after marking the update as started. Answers go through the system-message handling before the
 * screen gets them.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/** The controller of the details of transactions (the spend insights' transactions of a month). */
public class TransactionDetailsViewController extends SystemMessageResponseHandler {
    /**
     * Passed to the base class and sent with every request through getIntentActionDataReceived().
     */
    public static final String INTENT_ACTION_DATA_RECEIVED = "com.beltera.mcs.TRANSACTION_DETAILS_DATA_RECEIVED";

    public TransactionDetailsViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, INTENT_ACTION_DATA_RECEIVED);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        mcsApiHandler.getTransactionDetails(getIntentActionDataReceived(), activity, this, data);
    }
}
