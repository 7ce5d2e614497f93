package com.banking.bankinglibrary.p2p;

/** The outcome of an out-of-band check of a payment: send it on, or fail it. */
public enum P2POOBNotificationEnum {
    CONTINUE_PAYMENT,
    FAIL_PAYMENT
}
