package com.banking.bankinglibrary.events;

/** Posted on the event bus when the user declines filing the eBill. */
public class BillPayFileEBillRejectEvent {
}
