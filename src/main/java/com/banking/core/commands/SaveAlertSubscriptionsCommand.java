/*
 * Builds one JSON array under "subscriptions", one entry per SubscriptionLink, and posts it to
 * alerts/subscriptions/save. The answer is an AlertSubscriptionsModel whose results say, per
 * alert, whether it was saved, refused or not found. It goes to onAlertSubscriptionsSaved, and a
 * failure goes to onAlertSubscriptionsSaveError.
 */
package com.banking.core.commands;

import android.content.Context;

import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionLink;
import com.banking.core.models.response.AlertSubscriptionsModel;
import com.banking.core.models.response.ErrorResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Saves alerts of the user's accounts with the alerts service (command path): each is created,
 * changed or switched off; the answer says what became of each.
 */
public class SaveAlertSubscriptionsCommand extends BaseCommand<AlertSubscriptionsModel> {

    public interface CommandCallback {
        void onAlertSubscriptionsSaved(AlertSubscriptionsModel data);

        void onAlertSubscriptionsSaveError(ErrorResponse error);
    }

    /**
     * The list is held by reference and read when the body is built, so changes made before then
     * reach the request. An empty list sends an empty array.
     */
    private final List<SubscriptionLink> links;
    private final CommandCallback callback;

    public SaveAlertSubscriptionsCommand(Context context, List<SubscriptionLink> links, CommandCallback callback) {
        super(context);
        this.links = links;
        this.callback = callback;
    }

    @Override
    protected String getPath() {
        return "alerts/subscriptions/save";
    }

    @Override
    protected JsonObject getBody() {
        JsonArray subscriptions = new JsonArray();
        // The array keeps the list's order, one object per link.
        for (SubscriptionLink link : links) {
            JsonObject subscription = new JsonObject();
            subscription.addProperty("subscriptionId", link.getSubscriptionId());
            subscription.addProperty("accountId", link.getAccountIdentifier());
            // eventType goes as getEventType().name() and condition as the condition's editor
            // value. A link with a null event type or condition therefore throws a
            // NullPointerException while the body is built.
            subscription.addProperty("eventType", link.getEventType().name());
            // pushOn is written as a JSON boolean, not as a string.
            subscription.addProperty("pushOn", link.isPushOn());
            subscription.addProperty("condition", link.getSubscriptionCondition().getEditorValue());
            subscriptions.add(subscription);
        }
        JsonObject body = new JsonObject();
        body.add("subscriptions", subscriptions);
        return body;
    }

    @Override
    protected Class<AlertSubscriptionsModel> getResponseClass() {
        return AlertSubscriptionsModel.class;
    }

    @Override
    protected void onSuccess(AlertSubscriptionsModel response) {
        callback.onAlertSubscriptionsSaved(response);
    }

    @Override
    protected void onError(ErrorResponse error) {
        callback.onAlertSubscriptionsSaveError(error);
    }
}
