package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.BillPayDisclosuresDataContainer;
import com.google.gson.JsonObject;

/** The bill pay terms (1093), or the user's acceptance of them (1094); either answers the terms as they now stand. */
public class BillPayDisclosuresInfoObj extends BillPayBaseInfoObj {

    public static final int REQUEST_TYPE = 1093;
    public static final int ACCEPT_REQUEST_TYPE = 1094;

    private final boolean accept;

    public BillPayDisclosuresInfoObj(boolean accept) {
        super(accept ? ACCEPT_REQUEST_TYPE : REQUEST_TYPE);
        this.accept = accept;
    }

    @Override
    public String getPath() {
        return accept ? "billpay/disclosures/accept" : "billpay/disclosures";
    }

    @Override
    public void onResponse(JsonObject data) {
        keep(data, BillPayDisclosuresDataContainer.class);
    }
}
