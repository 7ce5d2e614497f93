package com.banking.bankinglibrary.utils;

/** What the deposit-insurance notice of a transfer says: whether it shows, and for which side. */
public class FdicUI {

    private final boolean visible;
    private final boolean leavingInsured;

    public FdicUI(boolean visible, boolean leavingInsured) {
        this.visible = visible;
        this.leavingInsured = leavingInsured;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Money goes from an insured deposit to an account that is not insured. */
    public boolean isLeavingInsured() {
        return leavingInsured;
    }
}
