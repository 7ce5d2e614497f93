/*
 * Hosts the screen shown when P2P enrolment fails, set up the same way as the enrolment screen:
 * back navigation on, the same P2P title, and the error layout inflated with its single fragment
 * id listed.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** P2P enrolment failed: P2PRegistrationErrorFragment (from the layout) offers a call to the bank. */
public class P2PRegistrationErrorActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setActionBarTitle(getString(R.string.p2p_title));
        inflateWithFragmentIds(R.layout.p2p_registration_error_activity, new int[] { R.id.p2p_registration_error_fragment });
    }
}
