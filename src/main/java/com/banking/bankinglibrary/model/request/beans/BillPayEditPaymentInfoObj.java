/*
 * Sends the new amount, date and memo of a scheduled payment, keyed by its id. The payment in the
 * reply is parsed into updatedPayment, which getUpdatedPayment returns once the answer has arrived
 * and null before that.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.schedulepayment.Payment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Changes a scheduled bill payment: its amount, date (yyyy-MM-dd) and memo. The answer is the
 * payment as the bank now holds it.
 */
public class BillPayEditPaymentInfoObj extends BillPayBaseInfoObj {

    private final String paymentId;
    private final String amount;
    private final String paymentDate;
    private final String memo;
    /**
     * Marked transient so that the reflective Gson serialization in toJson leaves the parsed reply
     * out of the request body.
     */
    private transient Payment updatedPayment;

    public BillPayEditPaymentInfoObj(String paymentId, String amount, String paymentDate, String memo) {
        super(1012);
        this.paymentId = paymentId;
        this.amount = amount;
        this.paymentDate = paymentDate;
        this.memo = memo;
    }

    public Payment getUpdatedPayment() {
        return updatedPayment;
    }

    @Override
    public String getPath() {
        return "billpay/payments/edit";
    }

    @Override
    public JsonObject toJson() {
        // Gson walks this object's non-transient fields, so the keys include the field names
        // paymentId, amount, paymentDate and memo; by Gson's default a null field is left out.
        return new Gson().toJsonTree(this).getAsJsonObject();
    }

    @Override
    public void onResponse(JsonObject data) {
        // A reply without a "payment" key sets updatedPayment to null.
        updatedPayment = data.has("payment") ? new Gson().fromJson(data.get("payment"), Payment.class) : null;
    }
}
