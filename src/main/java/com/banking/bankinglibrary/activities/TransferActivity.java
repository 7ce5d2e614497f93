package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.BusinessTransferFragment;
import com.banking.bankinglibrary.activities.fragment.TransferAmountFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;

import session.AppSession;

/**
 * The transfer screen: TransferAmountFragment, with the intent's extras as its arguments; for a
 * business user (the session holds the user's TINs) the business transfer form,
 * BusinessTransferFragment, which reads the intent's extras itself.
 */
public class TransferActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setContentLayout(R.layout.transfer_activity, null, false);
        setActionBarTitle(getString(R.string.transfer_title));
        if (savedInstanceState == null) {
            androidx.fragment.app.Fragment fragment = AppSession.getInstance().getTinAccountsDataContainer() != null
                    ? new BusinessTransferFragment() : new TransferAmountFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.transfer_container_frame, fragment, "f0")
                    .commitNow();
        }
    }
}
