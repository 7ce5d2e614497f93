package com.banking.bankinglibrary.utils;

/** Where on the accounts page the FI places a message: a card in the list, or one of three top slides. */
public enum MessageLocation {
    MOBILE_ACCOUNT_CARD, MOBILE_ACCOUNT_TOP_1, MOBILE_ACCOUNT_TOP_2, MOBILE_ACCOUNT_TOP_3
}
