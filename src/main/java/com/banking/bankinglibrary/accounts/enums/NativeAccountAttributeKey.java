package com.banking.bankinglibrary.accounts.enums;

/** What a row of an account's details shows; some keys only flag how the screen draws. */
public enum NativeAccountAttributeKey {
    AVAILABLE_BALANCE, CURRENT_BALANCE, ACCOUNT_NUMBER, ACCOUNT_TYPE, NEXT_PAYMENT, PAST_DUE_TOTAL,
    LATE_CHARGES_DUE, TOTAL_PAYMENT_DUE, MINIMUM_PAYMENT, SHOW_PAST_DUE_WARNING_ICON, HOST_PROMOTION_NAME
}
