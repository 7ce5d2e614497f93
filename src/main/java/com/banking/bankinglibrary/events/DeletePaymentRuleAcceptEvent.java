package com.banking.bankinglibrary.events;

/** Posted on the event bus when the user confirms turning off the selected automatic payment. */
public class DeletePaymentRuleAcceptEvent {
}
