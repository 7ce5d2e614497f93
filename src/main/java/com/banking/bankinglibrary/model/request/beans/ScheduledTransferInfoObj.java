/*
 * One class serves both the fetch and the delete request, and the request type given at
 * construction picks the path and whether the answer is kept. The body always carries the FI id,
 * the customer id and the subscription id, whichever of them were set.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.subscription.Subscriptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/**
 * The scheduled-transfer requests (request path), by type: 1067 fetches the user's scheduled
 * transfers (to the session), 1069 deletes one.
 */
public class ScheduledTransferInfoObj extends BaseInfoObj {

    private final int requestType;
    private String fiid;
    private String fiCustomerId;
    private String subscriptionId;

    public ScheduledTransferInfoObj(int requestType) {
        this.requestType = requestType;
    }

    public void setFIID(String fiid) {
        this.fiid = fiid;
    }

    public void setFICustomerId(String fiCustomerId) {
        this.fiCustomerId = fiCustomerId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @Override
    public int getRequestType() {
        return requestType;
    }

    @Override
    public String getPath() {
        // Only 1069 goes to the delete path; 1067 and any other type go to subscriptions.
        return requestType == 1069 ? "subscriptions/delete" : "subscriptions";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        // Fields not set go as JSON null, so a fetch that never sets an id sends a null
        // subscriptionId.
        body.addProperty("fiid", fiid);
        body.addProperty("fiCustomerId", fiCustomerId);
        body.addProperty("subscriptionId", subscriptionId);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        // Only the fetch stores its answer, as a Subscriptions container. A delete's answer is
        // dropped, so the cached list stays as it was until it is fetched again.
        if (requestType == 1067) {
            AppSession.getInstance().putDataContainer(new Gson().fromJson(data, Subscriptions.class));
        }
    }
}
