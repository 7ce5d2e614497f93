package com.banking.bankinglibrary.model.datacontainer.subscription;

/** A threshold condition: an amount ("1,250.50") or a whole number of days. */
public class SubscriptionThreshold extends SubscriptionCondition {

    private final boolean decimal;

    public SubscriptionThreshold(String editorValue, boolean decimal) {
        super(editorValue);
        this.decimal = decimal;
    }

    /** Whether the threshold takes cents. */
    public boolean allowsDecimal() {
        return decimal;
    }

    @Override
    public SubscriptionCondition copy() {
        return new SubscriptionThreshold(getEditorValue(), decimal);
    }
}
