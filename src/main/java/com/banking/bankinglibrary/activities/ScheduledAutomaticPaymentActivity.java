/*
 * Sets up the automatic-payment screen: a title and an up arrow on the action bar, the fragment
 * inflated from its layout by id, and then the logout button made visible.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.view.View;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * Hosts the automatic payments of one payee (ScheduledAutomaticPaymentFragment); its intent
 * carries the payee as "selected_payee".
 */
public class ScheduledAutomaticPaymentActivity extends IFSActivityController {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.setTitle(R.string.automatic_payment_screen_title);
        // The up arrow is set on the action bar itself, and supportsBack is never set here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        inflateWithFragmentIds(R.layout.bill_pay_scheduled_automatic_payment_activity,
                new int[] {R.id.scheduled_automatic_payment_fragment});
        setLogoutButtonVisibility(View.VISIBLE);
    }
}
