/*
 * Shows the eBill enrollment screen: it inflates the layout declaring the enrollment fragment,
 * titles the action bar, enables the Up arrow and makes the logout button visible.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.view.View;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * An activity for eBill enrollment.
 */
public class BillPayEBillEnrollmentActivity extends IFSActivityController {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateWithFragmentIds(R.layout.ebill_enrollment_acitivity_layout, new int[] {R.id.ebill_enrollment_fragment});
        actionBar.setTitle(R.string.bill_pay_ebill_label);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setLogoutButtonVisibility(View.VISIBLE);
    }
}
