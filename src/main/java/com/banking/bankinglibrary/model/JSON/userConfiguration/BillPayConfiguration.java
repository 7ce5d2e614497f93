package com.banking.bankinglibrary.model.JSON.userConfiguration;

/** The user configuration of bill pay. */
public class BillPayConfiguration {

    /**
     * Which date a payment is scheduled by: the day it is delivered to the payee (DELIVER_BY) or
     * the day it leaves the account (SEND_ON).
     */
    public enum BillPayPaymentModel {
        DELIVER_BY, SEND_ON
    }
}
