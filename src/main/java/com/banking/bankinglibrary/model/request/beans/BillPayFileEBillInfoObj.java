/*
 * Files one eBill by sending the bill's id together with a payment status that is set after
 * construction; the reply is handed to keep as an EBillActionResult.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBillActionResult;
import com.google.gson.JsonObject;

/** Files an eBill under a payment status (FILED_MARKED_PAID: paid outside bill pay). */
public class BillPayFileEBillInfoObj extends BillPayBaseInfoObj {

    private final EBill eBill;
    /**
     * This field is not final and is set by setPaymentStatus; if that is not called before toJson
     * runs, the body carries a null status.
     */
    private String paymentStatus;

    public BillPayFileEBillInfoObj(EBill eBill) {
        super(1089);
        this.eBill = eBill;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    @Override
    public String getPath() {
        return "billpay/ebill/file";
    }

    @Override
    public JsonObject toJson() {
        // A null eBill sends a null billId instead of throwing, so the request is still built.
        JsonObject body = body("billId", eBill != null ? eBill.getBillId() : null);
        body.addProperty("paymentStatus", paymentStatus);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        keep(data, EBillActionResult.class);
    }
}
