/*
 * Posts an account's history query to accounts/transactions, copying each entry of the params map
 * into the body. The parsed AccountTransactionsModel is stamped with the map's accountId and then
 * goes to onTransactionsLoaded. Failures go to onError unchanged.
 */
package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.response.AccountTransactionsModel;
import com.banking.core.models.response.ErrorResponse;
import com.google.gson.JsonObject;

import java.util.Map;

/** Fetches a page of an account's history by the command path; params hold accountId and the date range. */
public class TransactionHistoryCommand extends BaseCommand<AccountTransactionsModel> {

    public interface Listener {
        void onTransactionsLoaded(AccountTransactionsModel response);

        void onError(ErrorResponse response);
    }

    private final Map<String, String> params;
    private final Listener listener;

    public TransactionHistoryCommand(Context context, Map<String, String> params, Listener listener) {
        super(context);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected String getPath() {
        return "accounts/transactions";
    }

    @Override
    protected JsonObject getBody() {
        JsonObject body = new JsonObject();
        // Each map entry becomes a string property. For example, {accountId=A1, page=2} becomes
        // {"accountId":"A1","page":"2"}, and numbers stay strings.
        params.forEach(body::addProperty);
        return body;
    }

    @Override
    protected Class<AccountTransactionsModel> getResponseClass() {
        return AccountTransactionsModel.class;
    }

    @Override
    protected void onSuccess(AccountTransactionsModel response) {
        // The id comes from the request map, so the model carries the account it was asked for;
        // without an accountId key it is set to null.
        response.setAccountId(params.get("accountId"));
        listener.onTransactionsLoaded(response);
    }

    @Override
    protected void onError(ErrorResponse error) {
        listener.onError(error);
    }
}
