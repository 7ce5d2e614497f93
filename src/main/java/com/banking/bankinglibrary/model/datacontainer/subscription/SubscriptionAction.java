package com.banking.bankinglibrary.model.datacontainer.subscription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An action of a scheduled transfer: what it does (TRNSFR the transfer, SENDMSG a notice) with
 * its entries; as the server lists them for a transfer, what the user may do (EDIT, DELETE).
 */
public class SubscriptionAction implements Serializable {

    public static final SubscriptionAction EDIT = new SubscriptionAction("EDIT", new ArrayList<>());
    public static final SubscriptionAction DELETE = new SubscriptionAction("DELETE", new ArrayList<>());

    private final String type;
    private final List<Entry> entries;

    public SubscriptionAction(String type, List<Entry> entries) {
        this.type = type;
        this.entries = entries;
    }

    public String getType() {
        return type;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    /** The value of the named entry, or null. */
    public String getValue(String name) {
        for (Entry entry : entries) {
            if (entry.getName().equals(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SubscriptionAction && type.equals(((SubscriptionAction) o).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
