/*
 * Holds a list of scheduled transfers and counts the unexpired ones of one transfer type that go
 * to one recipient.
 */
package com.banking.bankinglibrary.model.datacontainer.subscription;

import java.util.ArrayList;
import java.util.List;

/** The user's scheduled (recurring) transfers. */
public class Subscriptions {

    private List<Subscription> subscriptions = new ArrayList<>();

    public Subscriptions() {
    }

    public Subscriptions(List<Subscription> subscriptions) {
        // The given list is kept as is, so the caller's later changes to it show here.
        this.subscriptions = subscriptions;
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    /** How many unexpired scheduled transfers of the type go to the recipient. */
    public int getUnexpiredSubscriptionCountForRecipientTransfer(String transferType, String recipientId) {
        int count = 0;
        for (Subscription subscription : subscriptions) {
            // transferType must not be null, since equals is called on it; a null recipientId
            // makes the count 0.
            if (!subscription.isExpired() && transferType.equals(subscription.getTransferType())
                    && recipientId != null && recipientId.equals(subscription.getRecipientId())) {
                count++;
            }
        }
        return count;
    }
}
