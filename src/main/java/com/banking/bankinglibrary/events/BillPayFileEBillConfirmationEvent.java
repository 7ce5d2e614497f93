package com.banking.bankinglibrary.events;

/** Posted on the event bus when the user confirms filing the eBill as paid. */
public class BillPayFileEBillConfirmationEvent {
}
