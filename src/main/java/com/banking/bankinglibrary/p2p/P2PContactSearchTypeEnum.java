package com.banking.bankinglibrary.p2p;

/** The sources a contact search asks: the P2P contacts, the device's phone numbers and e-mails. */
public enum P2PContactSearchTypeEnum {
    P2P,
    LOCAL_PHONE,
    LOCAL_EMAIL
}
