/*
 * Asks for the earliest date a payee can be paid by sending the payee id to a fixed path, then
 * puts the date from the answer into BillPayCache, where later code reads it.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.utils.BillPayCache;
import com.google.gson.JsonObject;

/** The earliest business day a payee can be paid on (its date, yyyy-MM-dd). */
public class BillPayBusinessDateInfoObj extends BillPayBaseInfoObj {

    private final String payeeId;

    public BillPayBusinessDateInfoObj(String payeeId) {
        super(1031);
        this.payeeId = payeeId;
    }

    @Override
    public String getPath() {
        return "billpay/payees/earliest-date";
    }

    @Override
    public JsonObject toJson() {
        return body("payeeId", payeeId);
    }

    @Override
    public void onResponse(JsonObject data) {
        // A reply without a "date" field passes null to the cache rather than failing.
        BillPayCache.setEarliestPaymentDate(data.has("date") ? data.get("date").getAsString() : null);
    }
}
