package com.banking.bankinglibrary.model.datacontainer.p2p;

/** Where a contact of the contact list comes from. */
public enum P2PContactCategoryEnum {
    RECENT_CONTACT,
    POPMONEY_CONTACT,
    LOCAL_CONTACT
}
