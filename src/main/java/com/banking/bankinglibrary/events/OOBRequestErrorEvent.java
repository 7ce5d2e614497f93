package com.banking.bankinglibrary.events;

import java.io.Serializable;

/** Posted by the out-of-band screens when a request of theirs fails; carries its request type. */
public class OOBRequestErrorEvent implements Serializable {

    private final int requestId;

    public OOBRequestErrorEvent(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }
}
