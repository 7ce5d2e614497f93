/*
 * Shows the address change screen for overnight check payments. It inflates the layout that holds
 * the address fragment, then sets the action bar title, enables the Up arrow and makes the logout
 * button visible.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.view.View;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * An activity to display Address Change for Overnight Check Payments.
 */
public class BillPayExpeditedCheckPaymentAddressActivity extends IFSActivityController {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateWithFragmentIds(R.layout.bill_pay_expedited_check_payment_address_acitivity_layout, 
                new int[] {R.id.bill_pay_expedited_check_payment_address_fragment});
        actionBar.setTitle(R.string.bill_pay_expedited_payments_overnight_check_address_title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setLogoutButtonVisibility(View.VISIBLE);
    }
}
