/*
 * Asks rdc/accounts for the mobile deposit accounts, optionally for one product user guid, and
 * keeps the parsed answer in the session.
 */
package com.banking.bankinglibrary.model.request;

import com.banking.bankinglibrary.model.datacontainer.RDC.RDCDataContainer;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/** Fetches the user's mobile deposit accounts and limit (AppSession's RDC data container). */
public class RDCGetRemoteDepositsInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1501;

    private String productUserGuid;

    public String getProductUserGuid() {
        return productUserGuid;
    }

    public void setProductUserGuid(String productUserGuid) {
        this.productUserGuid = productUserGuid;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "rdc/accounts";
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // Without a guid the body is an empty object.
        if (productUserGuid != null) json.addProperty("productUserGuid", productUserGuid);
        return json;
    }

    @Override
    public void onResponse(JsonObject data) {
        // Gson maps the answer's fields onto RDCDataContainer, which is stored in the session
        // under that class's name.
        AppSession.getInstance().setDataContainer(RDCDataContainer.class.getName(),
                new Gson().fromJson(data, RDCDataContainer.class));
    }
}
