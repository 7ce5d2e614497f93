package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The second sign-in factor: adds a number (or changes one) and sends the check there (MFAAddChannelFragment). */
public class MFAAddChannelActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.mfa_title));
        inflateWithFragmentIds(R.layout.mfa_add_channel_activity, new int[] { R.id.fragment_mfa_add_channel_activity });
    }
}
