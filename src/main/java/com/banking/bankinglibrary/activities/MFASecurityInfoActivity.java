package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The second sign-in factor: what to do without access to any number (MFASecurityInfoFragment). */
public class MFASecurityInfoActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.mfa_title));
        inflateWithFragmentIds(R.layout.mfa_security_info_activity, new int[] { R.id.fragment_mfa_security_info_activity });
    }
}
