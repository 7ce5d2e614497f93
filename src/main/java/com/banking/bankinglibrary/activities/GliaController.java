package com.banking.bankinglibrary.activities;

import session.CustomerData;

/** The customer-engagement (chat) side's view of the customer: the name it shows for them. */
public final class GliaController {

    private GliaController() {
    }

    /** The customer's first name when known, else their full name; "" without a customer. */
    public static String getDisplayName(CustomerData customer) {
        if (customer == null) {
            return "";
        }
        if (customer.getPerson() != null && customer.getPerson().getPersonName() != null
                && customer.getPerson().getPersonName().getFirstName() != null) {
            return customer.getPerson().getPersonName().getFirstName();
        }
        return customer.getName();
    }
}
