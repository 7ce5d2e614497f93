package com.banking.bankinglibrary.model.datacontainer.mobilecash;

/** The server's mobile cash error codes; an unknown code reads as OTHER. */
public enum MobileCashErrorCode {
    CUSTOMER_NOT_FOUND, ACCOUNT_NOT_FOUND, OTHER;

    public static MobileCashErrorCode of(String code) {
        for (MobileCashErrorCode value : values()) {
            if (value.name().equals(code)) {
                return value;
            }
        }
        return OTHER;
    }
}
