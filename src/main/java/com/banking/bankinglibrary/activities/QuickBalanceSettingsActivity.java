/*
 * Hosts the screen where quick balance is switched on or off for the device: onCreate enables back
 * navigation, sets the quick balance title and inflates the settings layout with its one fragment.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** Quick balance on or off for this device (QuickBalanceSettingsFragment). */
public class QuickBalanceSettingsActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        actionBarWrapper.setTitle(getString(R.string.qb_text));
        inflateWithFragmentIds(R.layout.qb_settings_activity, new int[] { R.id.fragment_qb_settings });
    }
}
