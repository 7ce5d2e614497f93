/*
 * Fetches the user's payee list with no body of its own and passes the reply to keep as a
 * BillPayPayeeListDataContainer.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.BillPayPayeeListDataContainer;
import com.google.gson.JsonObject;

/** The user's payees with their details. */
public class BillPayPayeesInfoObj extends BillPayBaseInfoObj {

    public BillPayPayeesInfoObj() {
        super(1005);
    }

    @Override
    public String getPath() {
        return "billpay/payees";
    }

    @Override
    public void onResponse(JsonObject data) {
        keep(data, BillPayPayeeListDataContainer.class);
    }
}
