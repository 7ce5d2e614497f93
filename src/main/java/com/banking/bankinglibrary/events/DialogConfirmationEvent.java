package com.banking.bankinglibrary.events;

/** Posted on the event bus when a dialog's positive button is pressed. */
public class DialogConfirmationEvent {

    private final int eventType;

    public DialogConfirmationEvent() {
        this(0);
    }

    public DialogConfirmationEvent(int eventType) {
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
