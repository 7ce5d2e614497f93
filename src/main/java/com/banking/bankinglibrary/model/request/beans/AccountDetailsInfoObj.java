package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer;
import com.banking.core.models.response.AccountsResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/** Fetches the accounts with their balances (request path); they go to the session. */
public class AccountDetailsInfoObj extends BaseInfoObj {

    private int requestType = 1002;
    private String fiid;
    private String fiCustomerId;

    public void setFIID(String fiid) {
        this.fiid = fiid;
    }

    public void setFICustomerId(String fiCustomerId) {
        this.fiCustomerId = fiCustomerId;
    }

    private boolean retailTinSelected;

    /** The accounts of a business user's TIN (fiCustomerId is its product user guid): whether it is the retail one. */
    public void setRetailTinSelected(boolean retailTinSelected) {
        this.retailTinSelected = retailTinSelected;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public int getRequestType() {
        return requestType;
    }

    @Override
    public String getPath() {
        return "accounts";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("fiid", fiid);
        body.addProperty("fiCustomerId", fiCustomerId);
        body.addProperty("retailTinSelected", retailTinSelected);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        AccountsResponseModel model = new Gson().fromJson(data, AccountsResponseModel.class);
        AccountDetailsDataContainer container = new AccountDetailsDataContainer(model.toAccounts());
        container.setFiAccountOwnerId(fiCustomerId);
        AppSession.getInstance().putDataContainer(container);
        // A business user's TINs come with the first accounts answer; a TIN's own answer refreshes it.
        if (AppSession.getInstance().getTinAccountsDataContainer() == null) {
            com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsAnswer.keep(data);
        } else {
            com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsAnswer.keepAccounts(fiCustomerId, data);
        }
    }
}
