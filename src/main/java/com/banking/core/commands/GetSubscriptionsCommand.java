/*
 * Loads the scheduled transfers from the subscriptions path with an empty body. The parsed
 * SubscriptionsModel goes to onSubscriptionsLoaded and a failure to the callback's onError. The
 * same model is the answer type of ScheduleTransferCommand.
 */
package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.SubscriptionsModel;
import com.google.gson.JsonObject;

/** Fetches the user's scheduled (recurring) transfers (command path). */
public class GetSubscriptionsCommand extends BaseCommand<SubscriptionsModel> {

    public interface CommandCallback {
        void onSubscriptionsLoaded(SubscriptionsModel data);

        void onError(ErrorResponse error);
    }

    private final CommandCallback callback;

    public GetSubscriptionsCommand(Context context, CommandCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected String getPath() {
        return "subscriptions";
    }

    @Override
    protected JsonObject getBody() {
        return new JsonObject();
    }

    @Override
    protected Class<SubscriptionsModel> getResponseClass() {
        return SubscriptionsModel.class;
    }

    @Override
    protected void onSuccess(SubscriptionsModel response) {
        callback.onSubscriptionsLoaded(response);
    }

    @Override
    protected void onError(ErrorResponse error) {
        // This calls the callback's own onError, which only shares a name with this override; it
        // is not a recursive call.
        callback.onError(error);
    }
}
