/*
 * Sends a whole edited Payee, serialized by Gson under one "payee" key. The reply is parsed as a
 * BillPayPayeeDataContainer and stored in BillPayCache as the update response.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Saves a payee's edited details; the answer is the payee as the server now has it. */
public class BillPayPayeeUpdateInfoObj extends BillPayBaseInfoObj {

    private final Payee payee;

    public BillPayPayeeUpdateInfoObj(Payee payee) {
        super(1088);
        this.payee = payee;
    }

    @Override
    public String getPath() {
        return "billpay/payees/update";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        // Because the payee is nested, the server reads its fields one level down, as in {"payee":
        // {...}}, rather than at the top level.
        body.add("payee", new Gson().toJsonTree(payee));
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        // The reply goes to the cache rather than to keep, so readers look for it in BillPayCache.
        BillPayCache.setUpdateResponse(new Gson().fromJson(data,
                com.banking.bankinglibrary.model.datacontainer.BillPayPayeeDataContainer.class));
    }
}
