package com.banking.bankinglibrary.events;

import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo;

import java.io.Serializable;

/** Posted once the check was sent to the chosen number: the host starts waiting for the reply. */
public class OOBStartPollingEvent implements Serializable {

    private final ContactInfo contact;

    public OOBStartPollingEvent(ContactInfo contact) {
        this.contact = contact;
    }

    public ContactInfo getContact() {
        return contact;
    }
}
