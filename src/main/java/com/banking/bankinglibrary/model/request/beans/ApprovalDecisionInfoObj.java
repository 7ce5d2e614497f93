package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonObject;

/**
 * Approves or declines a transaction waiting for approval. The decision is confirmed by the
 * out-of-band check's state handle, or by a VIP token, or by the credentials of a biometric
 * channel: whichever the check gave.
 */
public class ApprovalDecisionInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 2022;

    private final String id;
    private final String decision;
    private final JsonObject proof = new JsonObject();

    public ApprovalDecisionInfoObj(String id, String decision) {
        this.id = id;
        this.decision = decision;
    }

    public ApprovalDecisionInfoObj withStateHandle(String stateHandle) {
        proof.addProperty("stateHandle", stateHandle);
        return this;
    }

    public ApprovalDecisionInfoObj withVipToken(String vipToken) {
        proof.addProperty("vipToken", vipToken);
        return this;
    }

    public ApprovalDecisionInfoObj withCredentials(int bioChannel, String consumerKey, String altCredentials) {
        proof.addProperty("bioChannel", bioChannel);
        proof.addProperty("consumerKey", consumerKey);
        proof.addProperty("altCredentials", altCredentials);
        return this;
    }

    public String getId() {
        return id;
    }

    public String getDecision() {
        return decision;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "approvals/decide";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = proof.deepCopy();
        body.addProperty("id", id);
        body.addProperty("decision", decision);
        return body;
    }
}
