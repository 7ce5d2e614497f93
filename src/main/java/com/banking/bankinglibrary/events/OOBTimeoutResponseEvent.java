package com.banking.bankinglibrary.events;

import java.io.Serializable;

/** Posted when the user did not reply to the out-of-band check in time. */
public class OOBTimeoutResponseEvent implements Serializable {
}
