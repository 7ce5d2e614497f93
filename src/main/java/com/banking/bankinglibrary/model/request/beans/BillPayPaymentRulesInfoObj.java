/*
 * Fetches one payee's payment rules by sending its id to the rules path; the reply goes to keep as
 * a PaymentRulesDataContainer.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.billpay.PaymentRulesDataContainer;
import com.google.gson.JsonObject;

/** The automatic payment rules of one payee (1082). */
public class BillPayPaymentRulesInfoObj extends BillPayBaseInfoObj {

    /**
     * Fixed at construction, so each object asks about one payee only.
     */
    private final String payeeId;

    public BillPayPaymentRulesInfoObj(String payeeId) {
        super(1082);
        this.payeeId = payeeId;
    }

    @Override
    public String getPath() {
        return "billpay/payees/rules";
    }

    @Override
    public JsonObject toJson() {
        return body("payeeId", payeeId);
    }

    @Override
    public void onResponse(JsonObject data) {
        keep(data, PaymentRulesDataContainer.class);
    }
}
