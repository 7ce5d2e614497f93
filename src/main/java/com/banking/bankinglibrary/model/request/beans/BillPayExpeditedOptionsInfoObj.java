/*
 * Asks for a payee's expedited payment options by payee id and stores the whole reply, parsed as
 * ExpeditedPaymentOptions, in BillPayCache. The request type comes from the caller; only the path
 * is fixed.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.billpay.ExpeditedPaymentOptions;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** The expedited ways (and fees) a payee can be paid. */
public class BillPayExpeditedOptionsInfoObj extends BillPayBaseInfoObj {

    private final String payeeId;

    public BillPayExpeditedOptionsInfoObj(int requestType, String payeeId) {
        super(requestType);
        this.payeeId = payeeId;
    }

    @Override
    public String getPath() {
        return "billpay/payments/options";
    }

    @Override
    public JsonObject toJson() {
        return body("payeeId", payeeId);
    }

    @Override
    public void onResponse(JsonObject data) {
        // The entire reply object is mapped, so Gson drops fields the model lacks and leaves
        // fields missing from the reply at their defaults.
        BillPayCache.setExpeditedOptions(new Gson().fromJson(data, ExpeditedPaymentOptions.class));
    }
}
