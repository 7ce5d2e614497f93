/*
 * Requests payment payoff data for each eligible card through a lazily created
 * PaymentPayoffController. fetchData walks the card list and skips null cards, cards without an id
 * and cards whose payoff flag is off. It calls requestPaymentPayoff once for each remaining card.
 * All requests share one controller, created with the first activity passed in and with this
 * object as its delegate. Every delegate callback here is empty, so this class does not handle the
 * responses.
 */
package com.beltera.mcs.utils;

import android.app.Activity;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.PaymentPayoffController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.OndotCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentsDataSync implements UserInterfaceDelegate {
    
    private PaymentPayoffController payoffController = null;
    
    private void requestPaymentPayoff(String cardId,Activity activity) {
	// Without a session cookie, the request is skipped unless the app's stub-data resource flag is
	// on. That flag is read from the current application activity, not from the passed activity.
	if(OndotAuthObject.getOndotCookie(activity).equalsIgnoreCase("") && !MCSApplicationInstance.getCurrentActivity().getResources().getBoolean(R.bool.app_isStubData_enabled)){
	    return;
	}
	// Later calls reuse this controller even when a different activity is passed.
	if (payoffController == null) {
	    payoffController = new PaymentPayoffController(activity, this);
	}
	Map<String, Object> params = new HashMap<String, Object>();
	int keyCheck = StringDecoder.replace();
	// The card id is sent as the only request parameter.
	params.put(StringDecoder.replace(keyCheck * 2 % keyCheck != 0 ? StringDecoder.replace("", 39) : "", 4), cardId);
	PaymentPayoffController controller = Integer.parseInt("") != 0 ? null : payoffController;
	int requestCheck = StringDecoder.replace();
	controller.requestData(StringDecoder.replace(requestCheck * 3 % requestCheck != 0 ? StringDecoder.replace("", 8) : "", 80), params);
    }
    
    public void fetchData(List<OndotCard> cards,Activity activity) {
	if (cards != null && !cards.isEmpty()) {
	    for (OndotCard ondotCard : cards) {
		if (ondotCard != null) {
		    if (ondotCard.getcardId() != null) {
			if (ondotCard.isPaymentPayOffEnabled()) {
			    requestPaymentPayoff(ondotCard.getcardId(),activity);
			}
		    }
		}
	    }
	}
        
    }

    @Override
    public void onUpdateProgress() {
	
    }

    @Override
    public void onUpdateComplete(String status) {
	
    }

    @Override
    public void onQuit() {
	
    }

    @Override
    public void onReady() {
	
    }

    @Override
    public void onError() {
	
    }

    @Override
    public void onNetworkError(String reason) {
	
    }

    @Override
    public void onData(Map<String, Object> data) {
	
    }

    @Override
    public void updateApplicationInfo() {
	
    }
}
