package com.banking.bankinglibrary.analytics;

/** Analytics screen states. */
public enum IfsAppState {
    LOGIN, MFA_NO_PHONE, HOME, TRACK_MESSAGE_OF_THE_DAY_LOGIN_FIRST, TRACK_MESSAGE_OF_THE_DAY_LOGIN,
    TRANSFER_RECIPIENT_REMOVED, TRACK_SRT_LIST_PAGE, TRACK_SRT_DETAILS_PAGE,
    MFA_INVALID_RESPONSE
}
