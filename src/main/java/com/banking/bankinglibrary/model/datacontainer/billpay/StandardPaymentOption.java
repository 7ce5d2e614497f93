/*
 * Gives the standard payment the same FeeSelection view as the expedited options, built from a
 * method name and a business date.
 */
package com.banking.bankinglibrary.model.datacontainer.billpay;

import com.banking.bankinglibrary.model.datacontainer.BusinessDate.BusinessDate;

import options.FeeSelection;

/** The standard electronic payment, free, on the payee's earliest business date. */
public class StandardPaymentOption implements FeeSelection {

    private final String deliveryMethod;
    private final BusinessDate date;

    public StandardPaymentOption(String deliveryMethod, BusinessDate date) {
        this.deliveryMethod = deliveryMethod;
        this.date = date;
    }

    @Override
    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    @Override
    public String getDeliveryDate() {
        // A null date gives "" for both the delivery date and the send date, because getSendDate
        // returns this value.
        return date != null ? date.getDisplayText() : "";
    }

    @Override
    public String getSendDate() {
        return getDeliveryDate();
    }

    @Override
    public String getFee() {
        // No fee is shown as an empty string, not as a formatted zero.
        return "";
    }
}
