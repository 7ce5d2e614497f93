/*
 * Holds four identifying strings and a map of entries keyed by upper-case codes. toJson maps these
 * onto the request's field names. Each call builds a fresh JsonObject, so the body reflects the
 * map as it stands at that moment.
 */
package com.banking.core.models.request;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The body of a scheduled transfer's create or update: the transfer's accounts (or recipient),
 * amount and memo, and its schedule (frequency, start, how it ends), from the subscription's
 * entries.
 */
public class ScheduleTransferRequestBody {

    private final String subscriptionId;
    private final String fiid;
    private final String customerId;
    private final String subscriptionType;
    /**
     * Read by key in toJson. Keys other than the nine it asks for are not sent, and a missing key
     * gives null.
     */
    private final Map<String, String> values;

    public ScheduleTransferRequestBody(String subscriptionId, String fiid, String customerId, String subscriptionType,
                                       Map<String, String> values) {
        this.subscriptionId = subscriptionId;
        this.fiid = fiid;
        this.customerId = customerId;
        this.subscriptionType = subscriptionType;
        this.values = values;
    }

    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("subscriptionId", subscriptionId);
        body.addProperty("fiid", fiid);
        body.addProperty("customerId", customerId);
        body.addProperty("subscriptionType", subscriptionType);
        // Entries map to body names one to one. For example, values {FROMACCT=A1, TXNAMOUNT=10.00}
        // give fromAccountId "A1" and amount "10.00", both as strings, and the other seven fields
        // become JSON null.
        body.addProperty("fromAccountId", values.get("FROMACCT"));
        body.addProperty("toAccountId", values.get("TOACCT"));
        body.addProperty("recipientId", values.get("RECIPIENTID"));
        body.addProperty("amount", values.get("TXNAMOUNT"));
        body.addProperty("memo", values.get("MEMO"));
        body.addProperty("frequency", values.get("FREQUENCY"));
        body.addProperty("startDate", values.get("STARTDATE"));
        body.addProperty("endDate", values.get("ENDDATE"));
        body.addProperty("transactions", values.get("TRANSACTIONS"));
        return body;
    }
}
