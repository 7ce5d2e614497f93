/*
 * Cancels a payment by sending only its id, taken from the Payment object set by setPayment; no
 * reply handling is overridden.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.schedulepayment.Payment;
import com.google.gson.JsonObject;

/** Cancels a scheduled bill payment. */
public class CancelPaymentInfoObj extends BillPayBaseInfoObj {

    private Payment payment;

    public CancelPaymentInfoObj() {
        super(1011);
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    @Override
    public String getPath() {
        return "billpay/payments/cancel";
    }

    @Override
    public JsonObject toJson() {
        // Without a payment set, the body carries a null paymentId instead of throwing.
        return body("paymentId", payment != null ? payment.getPaymentId() : null);
    }
}
