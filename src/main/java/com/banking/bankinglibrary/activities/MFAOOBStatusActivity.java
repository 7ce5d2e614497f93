package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The second sign-in factor: the check was denied or tried too often (MFAOOBStatusFragment). */
public class MFAOOBStatusActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.mfa_title));
        inflateWithFragmentIds(R.layout.mfa_oob_status_activity, new int[] { R.id.fragment_mfa_oob_status_activity });
    }
}
