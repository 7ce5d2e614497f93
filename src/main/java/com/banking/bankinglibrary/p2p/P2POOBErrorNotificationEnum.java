package com.banking.bankinglibrary.p2p;

/** Why an out-of-band check of a payment ended without it: none (the payment is held), a service error, or no number to reach the user. */
public enum P2POOBErrorNotificationEnum {
    OOB_ERROR_NONE,
    OOB_SERVICE_ERROR,
    OOB_NO_DESTINATIONS
}
