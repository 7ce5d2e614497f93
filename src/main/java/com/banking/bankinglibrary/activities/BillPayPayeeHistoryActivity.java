/*
 * Shows a payee's payment history: it titles the action bar, enables the Up arrow and removes the
 * bar's elevation, then inflates the layout holding the history fragment.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * An activity to display the Payee History.
 */
public class BillPayPayeeHistoryActivity extends IFSActivityController {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBar.setTitle(R.string.bill_pay_payee_history_title);
		actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0);
        inflateWithFragmentIds(R.layout.bill_pay_payee_history_activity, new int[] {R.id.fragment_payee_history});
    }
}
