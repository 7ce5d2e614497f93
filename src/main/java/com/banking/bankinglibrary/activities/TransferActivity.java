package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.TransferAmountFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The transfer screen: TransferAmountFragment, with the intent's extras as its arguments. */
public class TransferActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setContentLayout(R.layout.transfer_activity, null, false);
        setActionBarTitle(getString(R.string.transfer_title));
        if (savedInstanceState == null) {
            TransferAmountFragment fragment = new TransferAmountFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.transfer_container_frame, fragment, "f0")
                    .commitNow();
        }
    }
}
