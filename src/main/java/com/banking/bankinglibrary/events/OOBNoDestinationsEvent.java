package com.banking.bankinglibrary.events;

import java.io.Serializable;

/** Posted by the out-of-band start screen when the user has no number a check can go to. */
public class OOBNoDestinationsEvent implements Serializable {
}
