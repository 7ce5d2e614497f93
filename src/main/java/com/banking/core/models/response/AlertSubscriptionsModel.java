package com.banking.core.models.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The alerts service's answer: the user's alert subscriptions (alerts/subscriptions), or for a
 * save (alerts/subscriptions/save) what became of each alert sent.
 */
public class AlertSubscriptionsModel {

    /** One subscription: an alert of one account, its push state and its condition. */
    public static class AlertSubscription {
        public String subscriptionId;
        public String accountId;
        public String eventType;
        public boolean pushOn;
        public String condition;
    }

    /**
     * One alert of a save: SAVED (subscription says how it stands now), REFUSED (its condition;
     * errorCode and errorMessage say why) or NOT_FOUND (its account is gone).
     */
    public static class SaveResult {
        public String accountId;
        public String eventType;
        public String status;
        public AlertSubscription subscription;
        public String errorCode;
        public String errorMessage;
    }

    private List<AlertSubscription> subscriptions;
    private List<SaveResult> results;

    public List<AlertSubscription> getSubscriptions() {
        return subscriptions != null ? subscriptions : new ArrayList<>();
    }

    public List<SaveResult> getResults() {
        return results != null ? results : new ArrayList<>();
    }
}
