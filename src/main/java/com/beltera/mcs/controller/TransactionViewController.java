package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * The controller of a card's transactions: the transactions of a period (the default request),
 * a merchant's transactions, and overriding a declined transaction.
 */
public class TransactionViewController extends SystemMessageResponseHandler {
    public static final String INTENT_ACTION_DATA_RECEIVED = "com.beltera.mcs.TRANSACTION_DATA_RECEIVED";
    /** Request types; any other asks for the transactions. */
    public static final String GET_MERCHANT_TRANSACTIONS = "getMerchantTransactions";
    public static final String OVERRIDE_CARD_TRANSACTION = "overrideCardTransaction";

    public TransactionViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, INTENT_ACTION_DATA_RECEIVED);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        if (GET_MERCHANT_TRANSACTIONS.equals(requestType)) {
            mcsApiHandler.getMerchantTransactions(getIntentActionDataReceived(), activity, this, data);
        } else if (OVERRIDE_CARD_TRANSACTION.equals(requestType)) {
            mcsApiHandler.overrideCardTransaction(getIntentActionDataReceived(), activity, this, data);
        } else {
            mcsApiHandler.getTransactions(getIntentActionDataReceived(), activity, this, data);
        }
    }
}
