package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.response.AccountsResponseModel;
import com.banking.core.models.response.ErrorResponse;

/**
 * Fetches the user's accounts with their balances for a screen that is an AccountsCommand.Callback
 * (command path): AccountsCommand's request, whose answer goes to the callback.
 */
public class AccountsInfoCommand extends AccountsCommand {

    public AccountsInfoCommand(Context context, String refresh, boolean includeBalances, boolean includeHidden,
                               boolean excludeClosed, AccountsCommand.Callback callback) {
        super(context, refresh, includeBalances, includeHidden, excludeClosed, new Listener() {
            @Override
            public void onAccountsLoaded(AccountsResponseModel accountsResponseModel) {
                callback.onAccountsReceived(accountsResponseModel);
            }

            @Override
            public void onAccountsError(ErrorResponse errorResponse) {
                callback.onAccountsError(errorResponse);
            }
        });
    }
}
