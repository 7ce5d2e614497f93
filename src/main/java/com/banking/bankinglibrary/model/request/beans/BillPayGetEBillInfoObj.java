/*
 * Fetches a single eBill: the bill id given at construction is the only body field, and the reply
 * is passed to keep as a BillPayEBillDataContainer.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.BillPayEBillDataContainer;
import com.google.gson.JsonObject;

/** One eBill by its id. */
public class BillPayGetEBillInfoObj extends BillPayBaseInfoObj {

    private final String billId;

    public BillPayGetEBillInfoObj(String billId) {
        super(1076);
        this.billId = billId;
    }

    @Override
    public String getPath() {
        return "billpay/ebill";
    }

    @Override
    public JsonObject toJson() {
        return body("billId", billId);
    }

    /**
     * The reply is not stored on this object; it goes only through keep.
     */
    @Override
    public void onResponse(JsonObject data) {
        keep(data, BillPayEBillDataContainer.class);
    }
}
