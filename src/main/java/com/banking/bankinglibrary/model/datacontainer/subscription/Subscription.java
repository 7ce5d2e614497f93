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
    private java.util.List<SubscriptionAction> subscriptionActions = new java.util.ArrayList<>();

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
        return subscriptionActions != null ? subscriptionActions : new java.util.ArrayList<>();
    }
}
