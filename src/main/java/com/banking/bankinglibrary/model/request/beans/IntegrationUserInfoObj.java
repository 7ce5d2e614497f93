/*
 * Fetches the receipts integration user with no body of its own and stores the parsed reply in
 * AppSession under the container class's name. IntegrationUserTokenInfoObj inherits this reply
 * handling.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.receipts.IntegrationUserDataContainer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/** Asks the bank's server for the user's receipts integration user (kept in AppSession). */
public class IntegrationUserInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1701;

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "receipts/integration-user";
    }

    @Override
    public void onResponse(JsonObject data) {
        // The container is keyed by its class's full name, which is the key readers must use to
        // find it.
        AppSession.getInstance().setDataContainer(IntegrationUserDataContainer.class.getName(),
                new Gson().fromJson(data, IntegrationUserDataContainer.class));
    }
}
