/*
 * Builds the request that removes one payment rule: the payee id and rule id set at construction
 * go out together in one JSON body to a fixed path, and no answer handling is overridden.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonObject;

/** Turns off one automatic payment rule of a payee (1087). */
public class BillPayDeletePaymentRuleInfoObj extends BillPayBaseInfoObj {

    private final String payeeId;
    private final String paymentRuleId;

    public BillPayDeletePaymentRuleInfoObj(String payeeId, String paymentRuleId) {
        super(1087);
        this.payeeId = payeeId;
        this.paymentRuleId = paymentRuleId;
    }

    @Override
    public String getPath() {
        return "billpay/payees/rules/delete";
    }

    @Override
    public JsonObject toJson() {
        // The base helper starts the body with the payee id, and the rule id is then added, so the
        // server gets both keys in one object.
        JsonObject body = body("payeeId", payeeId);
        body.addProperty("paymentRuleId", paymentRuleId);
        return body;
    }
}
