package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * Asks the card server for a payment screen's data (the card's payment profile, with the
 * parameters the screen gives) and hands the answer to the screen.
 */
public class PaymentPayoffController extends BaseViewController {

    public PaymentPayoffController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, null);
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        mcsApiHandler.getPaymentProfile(getIntentActionDataReceived(), activity, this, data);
    }
}
