/*
 * Builds the recurring-transfer edit screen: it turns on back, sets the title, and puts one
 * SRTEditSubscriptionFragment into the transfer layout's container, handing it the launching
 * intent's extras unchanged as its arguments.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.SRTEditSubscriptionFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * Creates or edits a scheduled (recurring) transfer: SRTEditSubscriptionFragment, with the
 * intent's extras (EDIT_SUBSCRIPTION_KEY for an edit) as its arguments.
 */
public class SRTEditSubscriptionActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setContentLayout(R.layout.transfer_activity, null, false);
        setActionBarTitle(getString(R.string.srt_edit_title));
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one tagged "f0", and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            SRTEditSubscriptionFragment fragment = new SRTEditSubscriptionFragment();
            fragment.setArguments(getIntent().getExtras());
            // commitNow attaches the fragment before onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.transfer_container_frame, fragment, "f0")
                    .commitNow();
        }
    }
}
