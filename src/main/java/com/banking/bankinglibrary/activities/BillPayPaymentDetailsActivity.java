/*
 * Shows payment details: it titles the action bar, enables the Up arrow and flattens the bar's
 * elevation, then inflates the layout declaring the payment details fragment.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * An activity to display the Payment Details.
 */
public class BillPayPaymentDetailsActivity extends IFSActivityController {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.setTitle(R.string.bill_pay_payment_details_title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0);
        inflateWithFragmentIds(R.layout.bill_pay_payment_details_activity, new int[] {R.id.fragment_payment_details});
    }
}
