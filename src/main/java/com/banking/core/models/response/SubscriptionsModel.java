package com.banking.core.models.response;

import java.util.List;

/** The user's scheduled transfers (command path). */
public class SubscriptionsModel {

    private List<SubscriptionModel> subscriptions;

    public List<SubscriptionModel> getSubscriptions() {
        return subscriptions;
    }
}
