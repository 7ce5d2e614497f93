package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo;

/** The number a code went to after the user added it: its text (SMS) and call (VOICE) contacts. */
public class InitOOBDataContainer {

    private ContactInfo smsContactInfo;
    private ContactInfo callContactInfo;

    public ContactInfo getSMSContactInfo() {
        return smsContactInfo;
    }

    public ContactInfo getCallContactInfo() {
        return callContactInfo;
    }

    /** Keeps the contact under its channel. */
    public void addContactInfo(ContactInfo info) {
        if ("VOICE".equalsIgnoreCase(info.getProtocol())) {
            callContactInfo = info;
        } else {
            smsContactInfo = info;
        }
    }
}
