package com.banking.bankinglibrary.model.datacontainer.p2p;

/** Where a payment stands; description is the text shown for it. */
public enum P2PPaymentStatusEnum {
    PENDING("Pending"),
    ON_HOLD("On Hold"),
    COMPLETED("Completed"),
    CANCELLED("Cancelled"),
    FAILED("Failed");

    public final String description;

    P2PPaymentStatusEnum(String description) {
        this.description = description;
    }

    public String value() {
        return name();
    }
}
