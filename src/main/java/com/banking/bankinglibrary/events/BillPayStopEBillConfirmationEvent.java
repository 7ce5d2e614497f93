package com.banking.bankinglibrary.events;

/** Posted on the event bus when the user confirms stopping the payee's eBills. */
public class BillPayStopEBillConfirmationEvent {
}
