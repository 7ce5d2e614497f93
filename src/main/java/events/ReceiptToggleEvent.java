package events;

/** Posted on the bank's event bus when the user turns the ATM receipt of a cash withdrawal on or off. */
public class ReceiptToggleEvent {

    private final boolean receiptRequested;

    public ReceiptToggleEvent(boolean receiptRequested) {
        this.receiptRequested = receiptRequested;
    }

    public boolean isReceiptRequested() {
        return receiptRequested;
    }
}
