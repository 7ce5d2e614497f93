/*
 * Chooses between the add and update paths from the subscription's id and sends the subscription's
 * recurring transfer object as the body; setSubscription must come before either getPath or
 * toJson.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.subscription.Subscription;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/**
 * Creates a scheduled transfer, or updates one (a subscription with an id) (request path, 1068).
 * The subscription saved goes to the session.
 */
public class SRTSubmitSubscriptionInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1068;

    private Subscription subscription;

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        String id = subscription.getId();
        // A null or empty id means a new subscription: id "" goes to subscriptions/add, and a
        // non-empty id such as "7" goes to subscriptions/update.
        return id == null || id.isEmpty() ? "subscriptions/add" : "subscriptions/update";
    }

    @Override
    public JsonObject toJson() {
        return subscription.getScheduleRecurringTransferObject().toJson();
    }

    @Override
    public void onResponse(JsonObject data) {
        // An answer without a subscription leaves the session unchanged.
        if (data.has("subscription")) {
            AppSession.getInstance().saveSubscription(
                    new Gson().fromJson(data.get("subscription"), Subscription.class));
        }
    }
}
