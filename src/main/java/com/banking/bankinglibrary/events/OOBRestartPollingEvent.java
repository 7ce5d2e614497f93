package com.banking.bankinglibrary.events;

import java.io.Serializable;

/** Posted when the check was sent again and the waiting starts over. */
public class OOBRestartPollingEvent implements Serializable {
}
