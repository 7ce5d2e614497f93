package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/** The controller of a card's shared users (delegates: the default request reads them) and of the cards offered to digital wallets. */
public class CardDelegateViewController extends SystemMessageResponseHandler {
    public static final String INTENT_ACTION_DATA_RECEIVED = "com.beltera.mcs.CARD_DELEGATE_DATA";
    /** The card server operation of the default request. */
    static final String DEFAULT_OPERATION = "getCardDelegates";
    /** Request types; any other is the default request. */
    public static final String MANAGE_CARD_DELEGATE = "manageCardDelegate";
    public static final String CHECK_ELIGIBILITY = "checkEligibilityAndGetToken";

    public CardDelegateViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, INTENT_ACTION_DATA_RECEIVED);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        if (MANAGE_CARD_DELEGATE.equals(requestType)) {
            mcsApiHandler.sendRequest(MANAGE_CARD_DELEGATE, getIntentActionDataReceived(), activity, this, data);
        } else if (CHECK_ELIGIBILITY.equals(requestType)) {
            mcsApiHandler.checkEligibilityAndGetToken(getIntentActionDataReceived(), activity, this, data);
        } else {
            mcsApiHandler.sendRequest(DEFAULT_OPERATION, getIntentActionDataReceived(), activity, this, data);
        }
    }
}
