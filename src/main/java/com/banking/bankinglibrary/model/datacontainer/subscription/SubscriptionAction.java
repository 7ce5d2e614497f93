package com.banking.bankinglibrary.model.datacontainer.subscription;

/** What the user may do with a scheduled transfer. */
public enum SubscriptionAction {
    EDIT,
    DELETE
}
