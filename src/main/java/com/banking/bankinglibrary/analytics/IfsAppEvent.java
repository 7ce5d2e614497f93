package com.banking.bankinglibrary.analytics;

/** Analytics events. */
public enum IfsAppEvent {
    CALL, LOGOUT_FROM_ACTIONBAR, TRACK_INSTALLER_INFO,
    TRANSACTION_FILTER_SUCCESS, MAKE_TRANSFER, TRACK_SRT_DELETE, QUICK_BALANCE_ENABLE_SUCCESS
}
