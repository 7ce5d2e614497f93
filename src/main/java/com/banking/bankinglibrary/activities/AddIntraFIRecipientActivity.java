package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** Adds a person at the same bank as a transfer recipient. */
public class AddIntraFIRecipientActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setActionBarTitle(getString(R.string.intra_fi_add_recipient_title));
    }
}
