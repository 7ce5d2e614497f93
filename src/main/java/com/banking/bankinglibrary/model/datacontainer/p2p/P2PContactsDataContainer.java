/*
 * Keeps contacts in one list that starts empty and is never replaced; getContacts hands out that
 * same live list, and addContact appends to it, duplicates included.
 */
package com.banking.bankinglibrary.model.datacontainer.p2p;

import java.util.ArrayList;
import java.util.List;

/** The user's contacts at the P2P service. */
public class P2PContactsDataContainer {

    private List<P2PContactDataContainer> contacts = new ArrayList<>();

    public List<P2PContactDataContainer> getContacts() {
        return contacts;
    }

    public void addContact(P2PContactDataContainer contact) {
        contacts.add(contact);
    }
}
