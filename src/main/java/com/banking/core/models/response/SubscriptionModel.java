/*
 * Holds one scheduled transfer as public mutable fields for a JSON reader to fill. Every value but
 * the expired flag and the action list is text, amount and dates included, kept as the server sent
 * it.
 */
package com.banking.core.models.response;

import java.util.ArrayList;
import java.util.List;

/** A scheduled (recurring) transfer as the command path reads it. */
public class SubscriptionModel {

    public String subscriptionId;
    public String transferType;
    public String fromAccountId;
    public String toAccountId;
    public String fromAccountName;
    public String toAccountName;
    public String recipientId;
    public String amount;
    public String frequency;
    public String startDate;
    public String endDate;
    public String nextTransferDate;
    public boolean expired;
    public String memo;
    public String status;
    /**
     * Starts empty rather than null, so the list is present when the answer omits it.
     */
    public List<String> subscriptionActions = new ArrayList<>();
}
