package com.banking.core.commands;

import android.content.Context;

/** Fetches the accounts with their balances after a money movement (command path). */
public class AccountDetailsCommand extends AccountsCommand {

    public AccountDetailsCommand(Context context, String refresh, boolean includeBalances, boolean includeHidden,
                                 boolean excludeClosed, Listener listener) {
        super(context, refresh, includeBalances, includeHidden, excludeClosed, listener);
    }
}
