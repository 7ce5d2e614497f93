/*
 * Asks for one payee's payment history. The payee id is set after construction through setPayeeId
 * and sent as the only body field, and the reply goes to keep as a
 * BillPayPayeeHistoryDataContainer.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.BillPayPayeeHistoryDataContainer;
import com.google.gson.JsonObject;

/** The payments made to one payee. */
public class BillPayPayeePaymentHistoryInfoObj extends BillPayBaseInfoObj {

    private String payeeId;

    public BillPayPayeePaymentHistoryInfoObj() {
        super(1075);
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    @Override
    public String getPath() {
        return "billpay/payees/history";
    }

    @Override
    public JsonObject toJson() {
        // If setPayeeId was never called, payeeId is still null when the body is built.
        return body("payeeId", payeeId);
    }

    @Override
    public void onResponse(JsonObject data) {
        keep(data, BillPayPayeeHistoryDataContainer.class);
    }
}
