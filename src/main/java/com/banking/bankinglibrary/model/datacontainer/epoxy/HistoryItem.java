package com.banking.bankinglibrary.model.datacontainer.epoxy;

import java.io.Serializable;

/** One row of an account's history: what it was, the amount, the balance after it and when. */
public class HistoryItem implements Serializable {

    private String description;
    private String amount;
    private String balance;
    private long time;

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public long getTime() {
        return time;
    }

    /** Whether the row matches a search: its description or amount holds the text, ignoring case. */
    public boolean matches(String query) {
        String q = query.toLowerCase();
        return (description != null && description.toLowerCase().contains(q)) || (amount != null && amount.contains(q));
    }
}
