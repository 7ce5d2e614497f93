package com.banking.bankinglibrary.model.datacontainer.subscription;

import java.io.Serializable;

/**
 * The condition of an alert subscription as the condition editor edits it: its value as text
 * (empty for an alert without a condition).
 */
public class SubscriptionCondition implements Serializable {

    private String editorValue;

    public SubscriptionCondition(String editorValue) {
        this.editorValue = editorValue != null ? editorValue : "";
    }

    public String getEditorValue() {
        return editorValue;
    }

    public void setEditorValue(String editorValue) {
        this.editorValue = editorValue != null ? editorValue : "";
    }

    /** A copy, so a link copied for sending keeps its own value. */
    public SubscriptionCondition copy() {
        return new SubscriptionCondition(editorValue);
    }
}
