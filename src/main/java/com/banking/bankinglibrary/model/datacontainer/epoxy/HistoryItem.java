package com.banking.bankinglibrary.model.datacontainer.epoxy;

import java.io.Serializable;

/** One row of an account's history: what it was, the amount, the balance after it and when. */
public class HistoryItem implements Serializable {

    private String description;
    private String amount;
    private String balance;
    private long time;
    /** The account of the row, and for a deposit the identifier of its deposit slip image. */
    private String accountId;
    private String depositSlipIdentifier;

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

    public String getAccountId() {
        return accountId;
    }

    public String getDepositSlipIdentifier() {
        return depositSlipIdentifier;
    }

    /** When the row happened; null when the server gave no time. */
    public java.util.Date getParsedTransactionDate() {
        return time == 0 ? null : new java.util.Date(time);
    }

    /** Whether the row matches a search: its description or amount holds the text, ignoring case. */
    public boolean matches(String query) {
        String q = query.toLowerCase();
        return (description != null && description.toLowerCase().contains(q)) || (amount != null && amount.contains(q));
    }
}
