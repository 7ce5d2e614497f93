package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.billpay.paymentrules.PaymentRule;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Adds an automatic payment rule to a payee, or saves an edited one (it has its id) (1086). */
public class BillPaySavePaymentRuleInfoObj extends BillPayBaseInfoObj {

    private final PaymentRule rule;

    public BillPaySavePaymentRuleInfoObj(PaymentRule rule) {
        super(1086);
        this.rule = rule;
    }

    @Override
    public String getPath() {
        return "billpay/payees/rules/save";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.add("paymentRule", new Gson().toJsonTree(rule));
        return body;
    }
}
