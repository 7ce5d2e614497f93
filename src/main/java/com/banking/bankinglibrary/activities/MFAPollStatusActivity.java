package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The second sign-in factor: waits for the code sent to the chosen number (MFAPollStatusFragment). */
public class MFAPollStatusActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.mfa_title));
        inflateWithFragmentIds(R.layout.mfa_poll_status_activity, new int[] { R.id.fragment_mfa_poll_status_activity });
    }
}
