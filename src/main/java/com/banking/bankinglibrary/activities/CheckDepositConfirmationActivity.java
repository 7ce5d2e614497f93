/*
 * Shows the deposit confirmation screen by setting the success title and inflating the layout that
 * declares the check deposit confirmation fragment.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * An activity to display the deposit confirmation fragment.
 */
public class CheckDepositConfirmationActivity extends IFSActivityController {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBar.setTitle(R.string.terminal_success_screen_title);
        inflateWithFragmentIds(R.layout.rdc_checkdepositconfirmation_activity, new int[] {
                        R.id.fragment_rdccheckdepositconfirmation});
    }
}
