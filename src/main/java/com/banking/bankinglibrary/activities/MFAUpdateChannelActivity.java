package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The second sign-in factor: adds or changes the numbers a code can go to (MFAUpdateChannelFragment). */
public class MFAUpdateChannelActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.mfa_title));
        inflateWithFragmentIds(R.layout.mfa_update_channel_activity, new int[] { R.id.fragment_mfa_update_channel_activity });
    }
}
