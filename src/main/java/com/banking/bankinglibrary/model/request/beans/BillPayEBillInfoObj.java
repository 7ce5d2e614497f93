/*
 * Sends a BillQuery, serialized field by field with Gson, to the eBills path and handles the
 * answer by request type. For type 1085 the reply is parsed, post-processed and stored in
 * BillPayCache; for any other type it goes to the base class's keep.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.EBillsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.billpay.BillQuery;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** The eBill query: the eBills of the payees the query names (1079), or the unpaid ones of all (1085). */
public class BillPayEBillInfoObj extends BillPayBaseInfoObj {

    private final BillQuery query;

    public BillPayEBillInfoObj(int requestType, BillQuery query) {
        super(requestType);
        this.query = query;
    }

    @Override
    public String getPath() {
        return "billpay/ebills";
    }

    @Override
    public JsonObject toJson() {
        // The query object's own fields become the body, so its field names are the keys the
        // server receives.
        return new Gson().toJsonTree(query).getAsJsonObject();
    }

    @Override
    public void onResponse(JsonObject data) {
        if (getRequestType() == 1085) {
            EBillsDataContainer unpaid = new com.google.gson.Gson().fromJson(data, EBillsDataContainer.class);
            // postProcess runs before the container is cached, so readers of the cache see it only
            // in its processed form.
            unpaid.postProcess();
            com.banking.bankinglibrary.utils.BillPayCache.setUnpaidBills(unpaid);
        } else {
            keep(data, EBillsDataContainer.class);
        }
    }
}
