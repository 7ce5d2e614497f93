/*
 * Fetches the accounts, keeps them in the session under AccountsDataContainer's class name, then
 * passes the same answer to TINAccountsAnswer.keep.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.AccountsDataContainer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/** Fetches the signed-in user's accounts with their balances. */
public class AccountsInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1040;

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "accounts";
    }

    @Override
    public void onResponse(JsonObject data) {
        // Both steps read the same data: the accounts here and the TINs in keep, which clears the
        // session's TINs when the answer has no tins array.
        AccountsDataContainer accounts = new Gson().fromJson(data, AccountsDataContainer.class);
        AppSession.getInstance().setDataContainer(AccountsDataContainer.class.getName(), accounts);
        // A business user's TINs come with the accounts.
        com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsAnswer.keep(data);
    }
}
