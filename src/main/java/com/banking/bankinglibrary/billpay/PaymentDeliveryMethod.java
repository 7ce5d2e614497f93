package com.banking.bankinglibrary.billpay;

import com.banking.bankinglibrary.R;

/**
 * How a bill payment reaches the payee: the standard electronic payment, an expedited electronic
 * one or an overnight check (both for a fee); UNKNOWN when none is chosen. Each has its label.
 */
public enum PaymentDeliveryMethod {
    STANDARD_ELECTRONIC(R.string.bill_pay_payment_details_delivery_method_standard_label),
    EXPEDITED_ELECTRONIC(R.string.bill_pay_payment_details_delivery_method_expedited_electronic),
    OVERNIGHT_CHECK(R.string.bill_pay_payment_details_delivery_method_overnight_check),
    UNKNOWN(R.string.bill_pay_payment_details_delivery_method_unknown);

    private final int stringResId;

    PaymentDeliveryMethod(int stringResId) {
        this.stringResId = stringResId;
    }

    public int getStringResId() {
        return stringResId;
    }
}
