package com.banking.bankinglibrary.model.datacontainer.p2p;

/** Where a payment on hold may be cleared: in the app (MOBILE) or by calling the bank. */
public enum P2PMitigationChannelEnum {
    MOBILE,
    PHONE
}
