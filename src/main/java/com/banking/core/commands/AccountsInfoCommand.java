package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.response.AccountsResponseModel;
import com.banking.core.models.response.ErrorResponse;
import com.google.gson.JsonObject;

/**
 * Fetches the user's accounts with their balances for a screen that is an AccountsCommand.Callback
 * (command path). The flags say whether balances are refreshed, hidden accounts included and
 * closed accounts left out, as AccountsCommand's.
 */
public class AccountsInfoCommand extends BaseCommand<AccountsResponseModel> {

    private final String refresh;
    private final AccountsCommand.Callback callback;

    public AccountsInfoCommand(Context context, String refresh, boolean includeBalances, boolean includeHidden,
                               boolean excludeClosed, AccountsCommand.Callback callback) {
        super(context);
        this.refresh = refresh;
        this.callback = callback;
    }

    @Override
    protected String getPath() {
        return "accounts";
    }

    @Override
    protected JsonObject getBody() {
        JsonObject body = new JsonObject();
        body.addProperty("refresh", refresh);
        return body;
    }

    @Override
    protected Class<AccountsResponseModel> getResponseClass() {
        return AccountsResponseModel.class;
    }

    @Override
    protected void onSuccess(AccountsResponseModel response) {
        callback.onAccountsReceived(response);
    }

    @Override
    protected void onError(ErrorResponse error) {
        callback.onAccountsError(error);
    }
}
