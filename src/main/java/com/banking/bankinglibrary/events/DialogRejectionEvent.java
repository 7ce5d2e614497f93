package com.banking.bankinglibrary.events;

/** Posted on the event bus when a dialog's negative button is pressed. */
public class DialogRejectionEvent {

    private final int eventType;

    public DialogRejectionEvent() {
        this(0);
    }

    public DialogRejectionEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    /** The dialog's code (which dialog and button). */
    public int getCode() {
        return eventType;
    }
}
