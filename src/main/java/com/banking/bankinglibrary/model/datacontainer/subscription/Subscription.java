package com.banking.bankinglibrary.model.datacontainer.subscription;

import java.io.Serializable;

/**
 * A scheduled (recurring) transfer: from an account to an account or recipient, an amount, how
 * often and until when.
 */
public class Subscription implements Serializable {

    private String subscriptionId;
    private String transferType;
    private String fromAccountId;
    private String toAccountId;
    private String recipientId;
    private String amount;
    private String frequency;
    private String startDate;
    private String endDate;
    private String nextTransferDate;
    private boolean expired;
    private String fromAccountName;
    private String toAccountName;
    private String memo;
    private String status;
    /** What the user may do with it, as the server names it (EDIT, DELETE). */
    private java.util.List<String> subscriptionActions = new java.util.ArrayList<>();

    // A subscription built on the device to be sent: its FI, customer, kind, entries and actions.
    private transient String fiid;
    private transient String customerId;
    private transient String subscriptionType;
    private transient java.util.List<Entry> entries;
    private transient java.util.List<SubscriptionAction> actions;

    public Subscription() {
    }

    public Subscription(String fiid, String customerId, String subscriptionType, java.util.List<Entry> entries,
                        java.util.List<SubscriptionAction> actions) {
        this(null, fiid, customerId, subscriptionType, entries, actions);
    }

    public Subscription(String id, String fiid, String customerId, String subscriptionType,
                        java.util.List<Entry> entries, java.util.List<SubscriptionAction> actions) {
        this.subscriptionId = id;
        this.fiid = fiid;
        this.customerId = customerId;
        this.subscriptionType = subscriptionType;
        this.entries = entries;
        this.actions = actions;
    }

    public String getId() {
        return subscriptionId;
    }

    /** "A" for an active scheduled transfer. */
    public String getStatus() {
        return status;
    }

    public String getMemo() {
        return memo;
    }

    /** The request body of the subscription built on the device: the transfer's entries and its schedule. */
    public com.banking.core.models.request.ScheduleTransferRequestBody getScheduleRecurringTransferObject() {
        java.util.Map<String, String> values = new java.util.LinkedHashMap<>();
        for (Entry entry : entries) {
            values.put(entry.getName(), entry.getValue());
        }
        for (SubscriptionAction action : actions) {
            if ("TRNSFR".equals(action.getType())) {
                for (Entry entry : action.getEntries()) {
                    values.put(entry.getName(), entry.getValue());
                }
            }
        }
        return new com.banking.core.models.request.ScheduleTransferRequestBody(subscriptionId, fiid, customerId,
                subscriptionType, values);
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getTransferType() {
        return transferType;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getAmount() {
        return amount;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getNextTransferDate() {
        return nextTransferDate;
    }

    public boolean isExpired() {
        return expired;
    }

    public String getFromAccountName() {
        return fromAccountName;
    }

    public String getToAccountName() {
        return toAccountName;
    }

    /** What the user may do with it; a transfer without actions is not listed. */
    public java.util.List<SubscriptionAction> getSubscriptionActions() {
        if (actions != null) {
            return actions;
        }
        java.util.List<SubscriptionAction> named = new java.util.ArrayList<>();
        if (subscriptionActions != null) {
            for (String name : subscriptionActions) {
                named.add(new SubscriptionAction(name, new java.util.ArrayList<>()));
            }
        }
        return named;
    }
}
