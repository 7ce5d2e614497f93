package com.banking.bankinglibrary.utils;

/** The pages that show the deposit-insurance notice. */
public enum FdicPages {
    LOGIN, ACCOUNTS, TRANSFER, TRANSACTION_HISTORY, HOME
}
