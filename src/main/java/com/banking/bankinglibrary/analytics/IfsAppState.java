package com.banking.bankinglibrary.analytics;

/** Analytics screen states. */
public enum IfsAppState {
    LOGIN, MFA_NO_PHONE, HOME,
    TRANSFER_RECIPIENT_REMOVED
}
