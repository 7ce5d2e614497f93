/*
 * Requests the user's alert subscriptions on the alerts/subscriptions path with an empty body. The
 * parsed AlertSubscriptionsModel goes to onAlertSubscriptionsLoaded and a failure to
 * onAlertSubscriptionsError, both on the callback fixed at construction. The overrides only supply
 * the path, body and answer type.
 */
package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.response.AlertSubscriptionsModel;
import com.banking.core.models.response.ErrorResponse;
import com.google.gson.JsonObject;

/** Fetches the user's alert subscriptions from the alerts service (command path). */
public class GetAlertSubscriptionsCommand extends BaseCommand<AlertSubscriptionsModel> {

    public interface CommandCallback {
        void onAlertSubscriptionsLoaded(AlertSubscriptionsModel data);

        void onAlertSubscriptionsError(ErrorResponse error);
    }

    private final CommandCallback callback;

    public GetAlertSubscriptionsCommand(Context context, CommandCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected String getPath() {
        return "alerts/subscriptions";
    }

    @Override
    protected JsonObject getBody() {
        // No parameters are sent, so the body is an empty JSON object.
        return new JsonObject();
    }

    @Override
    protected Class<AlertSubscriptionsModel> getResponseClass() {
        return AlertSubscriptionsModel.class;
    }

    @Override
    protected void onSuccess(AlertSubscriptionsModel response) {
        // The model's getters return an empty list for an absent list, so the callback can iterate
        // without a null check.
        callback.onAlertSubscriptionsLoaded(response);
    }

    @Override
    protected void onError(ErrorResponse error) {
        callback.onAlertSubscriptionsError(error);
    }
}
