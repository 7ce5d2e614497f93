/*
 * Stops eBills for a payee whose id is set through setPayeeId. The reply is parsed as an
 * EBillActionResult and stored in BillPayCache instead of being passed to keep.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.utils.BillPayCache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Stops a payee's eBills. */
public class BillPayStopEBillInfoObj extends BillPayBaseInfoObj {

    private String payeeId;

    public BillPayStopEBillInfoObj() {
        super(1081);
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    @Override
    public String getPath() {
        return "billpay/ebill/stop";
    }

    @Override
    public JsonObject toJson() {
        // The id must be set before the body is built; otherwise payeeId is sent as null.
        return body("payeeId", payeeId);
    }

    @Override
    public void onResponse(JsonObject data) {
        BillPayCache.setStopEBillResult(new Gson().fromJson(data,
                com.banking.bankinglibrary.model.datacontainer.eBill.EBillActionResult.class));
    }
}
