package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** Quick access (QuickAccessFragment): quick balance, the watch and the account order, as settings opens it. */
public class QuickAccessActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        actionBarWrapper.setTitle(getString(R.string.quick_access_title));
        inflateWithFragmentIds(R.layout.quick_access_activity, new int[] { R.id.fragment_quick_access });
    }
}
