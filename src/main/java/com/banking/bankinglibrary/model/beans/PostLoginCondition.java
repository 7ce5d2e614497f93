package com.banking.bankinglibrary.model.beans;

/**
 * Something the signed-in user must do before the accounts show: accept a disclosure (the FI's
 * secondary terms, the E-Sign consent or the TCPA consent), and how far it has got.
 */
public class PostLoginCondition {

    /** The condition's kind; the _NEW kinds are the same consents asked again in a new version. */
    public enum PostLoginConditionType {
        SECONDARY_DISCLOSURE, E_SIGN, E_SIGN_NEW, TCPA, TCPA_NEW
    }

    public enum PostLoginConditionStatus {
        PENDING, HANDLED
    }

    private PostLoginConditionType type;
    private PostLoginConditionStatus status = PostLoginConditionStatus.PENDING;

    public PostLoginCondition(PostLoginConditionType type) {
        this.type = type;
    }

    public PostLoginConditionType getType() {
        return type;
    }

    public PostLoginConditionStatus getStatus() {
        return status;
    }

    public void setStatus(PostLoginConditionStatus status) {
        this.status = status;
    }
}
