package com.banking.bankinglibrary.model.datacontainer.subscription;

import java.util.Locale;

/**
 * The kinds of account alert a user can subscribe to, by the alerts service's names. Each says
 * whether it has a condition (a threshold the user sets) and whether that threshold is an amount
 * (decimal) or a whole number, and for which accounts it is offered.
 */
public enum EventTypeEnum {

    /** The balance falls below an amount. */
    LOW_BALANCE(true, true),
    /** The balance rises above an amount. */
    HIGH_BALANCE(true, true),
    /** A withdrawal over an amount posts. */
    LARGE_WITHDRAWAL(true, true),
    /** Any deposit posts. */
    DEPOSIT(false, false),
    /** A loan payment is due in a number of days. */
    PAYMENT_DUE(true, false);

    private final boolean hasCondition;
    private final boolean decimal;

    EventTypeEnum(boolean hasCondition, boolean decimal) {
        this.hasCondition = hasCondition;
        this.decimal = decimal;
    }

    /** Whether the alert has a threshold the user sets. */
    public boolean hasCondition() {
        return hasCondition;
    }

    /** Whether its threshold is an amount with cents (else a whole number). */
    public boolean isDecimal() {
        return decimal;
    }

    /** Whether the alert is offered for an account of the type: payment reminders for loans only. */
    public boolean appliesTo(String accountType) {
        boolean loan = accountType != null && accountType.toUpperCase(Locale.ROOT).contains("LOAN");
        return this == PAYMENT_DUE ? loan : !loan || this == DEPOSIT;
    }

    /** The type of the name (as the service or a saved state writes it), or null. */
    public static EventTypeEnum fromString(String name) {
        if (name == null) {
            return null;
        }
        for (EventTypeEnum type : values()) {
            if (type.name().equalsIgnoreCase(name.trim())) {
                return type;
            }
        }
        return null;
    }
}
