package com.banking.bankinglibrary.model.datacontainer.subscription;

import java.io.Serializable;

/** One named value of a subscription or of one of its actions (FROMACCT, TXNAMOUNT, FREQUENCY...). */
public class Entry implements Serializable {

    private final String name;
    private final String value;

    public Entry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
