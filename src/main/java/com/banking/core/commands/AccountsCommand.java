package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.response.AccountsResponseModel;
import com.banking.core.models.response.ErrorResponse;
import com.google.gson.JsonObject;

/**
 * Fetches the user's accounts with their balances (command path). The flags say whether
 * balances are refreshed, hidden accounts included and closed accounts left out.
 */
public class AccountsCommand extends BaseCommand<AccountsResponseModel> {

    public interface Listener {
        void onAccountsLoaded(AccountsResponseModel accountsResponseModel);

        void onAccountsError(ErrorResponse errorResponse);
    }

    /**
     * A screen that takes the accounts answer of either path: AccountsInfoCommand's, or an
     * AccountDetailsInfoObj request's (which then also tells onAccountDetailsReceived).
     */
    public interface Callback {
        void onAccountsReceived(AccountsResponseModel response);

        void onAccountsError(ErrorResponse result);

        void onAccountDetailsReceived();
    }

    private final String refresh;
    private final Listener listener;

    public AccountsCommand(Context context, String refresh, boolean includeBalances, boolean includeHidden,
                           boolean excludeClosed, Listener listener) {
        super(context);
        this.refresh = refresh;
        this.listener = listener;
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
        listener.onAccountsLoaded(response);
    }

    @Override
    protected void onError(ErrorResponse error) {
        listener.onAccountsError(error);
    }
}
