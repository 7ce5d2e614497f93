package com.banking.bankinglibrary.events;

import java.io.Serializable;

/** Posted when the out-of-band check ends: accepted (true), or denied or out of attempts (false). */
public class OOBCompleteEvent implements Serializable {

    private final boolean success;

    public OOBCompleteEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
