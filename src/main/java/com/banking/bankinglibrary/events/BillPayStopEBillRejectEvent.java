package com.banking.bankinglibrary.events;

/** Posted on the event bus when the user declines stopping the payee's eBills. */
public class BillPayStopEBillRejectEvent {
}
