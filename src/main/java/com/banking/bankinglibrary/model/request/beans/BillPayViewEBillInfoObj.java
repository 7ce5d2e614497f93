/*
 * Asks where an eBill can be viewed: the bill id set by setBillId is the only body field, and the
 * reply goes to keep as an EBillDetail.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.eBill.EBillDetail;
import com.google.gson.JsonObject;

/** Where an eBill's picture can be seen. */
public class BillPayViewEBillInfoObj extends BillPayBaseInfoObj {

    private String billId;

    public BillPayViewEBillInfoObj() {
        super(1080);
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    @Override
    public String getPath() {
        return "billpay/ebill/view";
    }

    @Override
    public JsonObject toJson() {
        // If setBillId was skipped, a null billId is still added to the body.
        return body("billId", billId);
    }

    @Override
    public void onResponse(JsonObject data) {
        keep(data, EBillDetail.class);
    }
}
