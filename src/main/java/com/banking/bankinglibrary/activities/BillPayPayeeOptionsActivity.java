/*
 * Shows the payee details options screen: it titles the action bar, inflates the layout declaring
 * the payee options fragment and makes the logout button visible.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.view.View;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * No Up arrow is enabled here, so it keeps whatever setting the controller gives it.
 */
public class BillPayPayeeOptionsActivity extends IFSActivityController {
    /**
     * Called when the activity is created.
     *
     * @param savedInstanceState - the saved instance state.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.setTitle(R.string.bill_pay_payee_details_screen_title);
        inflateWithFragmentIds(R.layout.bill_pay_payee_options_activity,
                new int[] {R.id.bill_pay_payee_options_fragment});
        setLogoutButtonVisibility(View.VISIBLE);
    }
}
