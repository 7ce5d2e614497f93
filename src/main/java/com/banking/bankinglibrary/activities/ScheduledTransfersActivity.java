/*
 * Sets up the recurring-transfers list screen by turning on back, setting the title and inflating
 * the list fragment from its layout by id.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The user's scheduled (recurring) transfers: ScheduledTransferFragment, from the layout. */
public class ScheduledTransfersActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back is turned on in two places: the controller's supportsBack flag and the wrapper's
        // back button.
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setActionBarTitle(getString(R.string.scheduled_transfers_title));
        inflateWithFragmentIds(R.layout.scheduled_transfers_activity, new int[] { R.id.fragment_scheduled_transfers });
    }
}
