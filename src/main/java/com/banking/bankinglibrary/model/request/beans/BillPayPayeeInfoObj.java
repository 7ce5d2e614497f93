/*
 * Requests one payee's details by sending the payee id and an info level together. The caller
 * picks the request type, and the reply is passed to keep as a BillPayPayeeDataContainer.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.BillPayPayeeDataContainer;
import com.google.gson.JsonObject;

/** One payee's details, at an info level (2: with its address and eBill status). */
public class BillPayPayeeInfoObj extends BillPayBaseInfoObj {

    private final int infoLevel;
    private final String payeeId;

    public BillPayPayeeInfoObj(int requestType, int infoLevel, String payeeId) {
        super(requestType);
        this.infoLevel = infoLevel;
        this.payeeId = payeeId;
    }

    @Override
    public String getPath() {
        return "billpay/payees/details";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = body("payeeId", payeeId);
        // infoLevel is sent as a JSON number, not a string, and nothing here checks it, so any int
        // reaches the server as given.
        body.addProperty("infoLevel", infoLevel);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        keep(data, BillPayPayeeDataContainer.class);
    }
}
