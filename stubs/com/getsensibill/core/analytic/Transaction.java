/* Stand-in for the Sensibill receipts SDK (no registry serves it): one receipt capture. */
package com.getsensibill.core.analytic;

public class Transaction {

    public enum Status {
        STARTED, COMPLETED, FAILED
    }

    private final Status status;
    private final String receiptId;

    public Transaction(Status status, String receiptId) {
        this.status = status;
        this.receiptId = receiptId;
    }

    public Status getStatus() {
        return status;
    }

    public String getReceiptId() {
        return receiptId;
    }
}
