package com.banking.bankinglibrary.events;

/** Posted on the event bus when a dialog's neutral button is pressed. */
public class DialogNeutralEvent {

    private final int eventType;

    public DialogNeutralEvent() {
        this(0);
    }

    public DialogNeutralEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public int getCode() {
        return eventType;
    }
}
