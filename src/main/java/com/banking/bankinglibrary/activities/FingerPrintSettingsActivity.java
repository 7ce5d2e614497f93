package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** Biometric sign-in on or off (FingerPrintSettingsFragment), as the settings screen and the accounts home open it. */
public class FingerPrintSettingsActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        actionBarWrapper.setTitle(getString(R.string.fingerprint_settings_title));
        inflateWithFragmentIds(R.layout.fingerprint_settings_activity, new int[] { R.id.fragment_fingerprint_settings });
    }
}
