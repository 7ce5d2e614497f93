package com.banking.bankinglibrary.model.datacontainer.mobilecash;

/** The state of a mobile cash account: only an ENABLED one can withdraw cash. */
public enum MobileCashAccountStatus {
    ENABLED, DISABLED, PENDING
}
