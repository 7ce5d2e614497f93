package com.banking.core.commands;

import android.content.Context;

import com.banking.bankinglibrary.model.datacontainer.TransfersAccountsContainer;
import com.banking.bankinglibrary.utils.LoginPreferences;

import session.AppSession;

/** Fetches the accounts the transfer screen offers (command path). */
public class TransferAccountsCommand extends AccountsCommand {

    public TransferAccountsCommand(Context context, String refresh, boolean includeBalances, boolean includeHidden,
                                   boolean excludeClosed, Listener listener) {
        super(context, refresh, includeBalances, includeHidden, excludeClosed, listener);
    }

    /** True when no transfer accounts are held yet or a money movement made them stale. */
    public boolean needsRefresh() {
        return AppSession.getInstance().getData(TransfersAccountsContainer.class.getName()) == null
                || LoginPreferences.getBoolean("updateAcc");
    }
}
