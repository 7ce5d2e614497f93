package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * The controller of a card's shared users (delegates) and of the cards offered to digital wallets.
 * The request type a screen passes is the card server's operation; the answer goes back to the
 * screen (onData), an error to its onError.
 */
public class CardDelegateViewController extends SystemMessageResponseHandler {

    public CardDelegateViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, "com.beltera.mcs.CARD_DELEGATE_DATA");
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        mcsApiHandler.sendRequest(requestType, getIntentActionDataReceived(), activity, this, data);
    }
}
