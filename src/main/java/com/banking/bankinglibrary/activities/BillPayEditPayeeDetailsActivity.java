/*
 * Shows the screen for editing a payee's details. It sets the title from a string resource,
 * inflates the layout declaring the edit payee fragment, shows the logout button and records use
 * of the edit payee feature.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.view.View;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.utils.Utils;

/**
 * Activity for Editing the Payee details.
 */
public class BillPayEditPayeeDetailsActivity  extends IFSActivityController {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.setTitle(Utils.getString(R.string.bill_pay_edit_payee_screen_title));
        inflateWithFragmentIds(R.layout.bill_pay_edit_payee_details_activity, 
                new int[] {R.id.bill_pay_edit_payee_details_fragment});
        setLogoutButtonVisibility(View.VISIBLE);
        // This runs on every creation, so a recreated activity (for example after rotation)
        // reports the feature again.
        Utils.trackFeature("edit_payee_feature");		
    }
}
