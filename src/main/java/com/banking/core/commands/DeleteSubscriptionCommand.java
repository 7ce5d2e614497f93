package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.response.ErrorResponse;
import com.google.gson.JsonObject;

import kotlin.Unit;
import results.CommandResult;

/**
 * Deletes (cancels) a scheduled transfer (command path). The list screen hears the answer as
 * onRefresh / onDeleteError, the detail screen as onSuccess / onError: one listener under two
 * sets of names, each default handing on to the other.
 */
public class DeleteSubscriptionCommand extends BaseCommand<JsonObject> {

    public interface CommandCallback {
        default void onSuccess(CommandResult result) {
            onRefresh(Unit.INSTANCE);
        }

        default void onRefresh(Unit unit) {
        }

        default void onDeleteError(ErrorResponse error) {
            onError(error);
        }

        default void onError(ErrorResponse error) {
        }
    }

    private final boolean cancel;
    private final String subscriptionId;
    private final CommandCallback callback;

    /** cancel: the transfer is cancelled (an active one) rather than only taken off the list. */
    public DeleteSubscriptionCommand(Context context, boolean cancel, String subscriptionId, CommandCallback callback) {
        super(context);
        this.cancel = cancel;
        this.subscriptionId = subscriptionId;
        this.callback = callback;
    }

    @Override
    protected String getPath() {
        return "subscriptions/delete";
    }

    @Override
    protected JsonObject getBody() {
        JsonObject body = new JsonObject();
        body.addProperty("subscriptionId", subscriptionId);
        body.addProperty("cancel", cancel);
        return body;
    }

    @Override
    protected Class<JsonObject> getResponseClass() {
        return JsonObject.class;
    }

    @Override
    protected void onSuccess(JsonObject response) {
        callback.onSuccess(new CommandResult(true));
    }

    @Override
    protected void onError(ErrorResponse error) {
        callback.onDeleteError(error);
    }
}
