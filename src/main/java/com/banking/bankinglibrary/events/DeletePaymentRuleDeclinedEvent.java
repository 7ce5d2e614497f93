package com.banking.bankinglibrary.events;

/** Posted on the event bus when the user keeps the selected automatic payment. */
public class DeletePaymentRuleDeclinedEvent {
}
