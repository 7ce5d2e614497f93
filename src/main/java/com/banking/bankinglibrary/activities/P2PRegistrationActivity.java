/*
 * Hosts the P2P enrolment screen: once the base controller has set itself up, onCreate turns on
 * back navigation, gives the action bar the P2P title and inflates the registration layout with
 * its single fragment id.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** P2P enrolment: the P2P service's enrolment page (P2PRegistrationFragment, from the layout). */
public class P2PRegistrationActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setActionBarTitle(getString(R.string.p2p_title));
        inflateWithFragmentIds(R.layout.p2p_registration_activity, new int[] { R.id.p2p_registration_fragment });
    }
}
