package com.banking.bankinglibrary.analytics;

/** Analytics sections: the part of the program a screen belongs to. */
public enum IfsAppSection {
    ACCOUNTS, MOBILE_CASH
}
