package com.banking.bankinglibrary.analytics;

/** Analytics screen states. */
public enum IfsAppState {
    LOGIN, MFA_NO_PHONE, HOME, TRACK_MESSAGE_OF_THE_DAY_LOGIN_FIRST, TRACK_MESSAGE_OF_THE_DAY_LOGIN,
    TRANSFER_RECIPIENT_REMOVED
}
