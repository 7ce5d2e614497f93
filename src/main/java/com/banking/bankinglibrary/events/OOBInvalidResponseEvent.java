package com.banking.bankinglibrary.events;

import java.io.Serializable;

/** Posted when the user's reply to the out-of-band check was not one it takes. */
public class OOBInvalidResponseEvent implements Serializable {
}
