/*
 * Shows a completed transfer's confirmation by turning on back, setting the detail title and
 * adding a new TransferDetailFragment to the detail container.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.TransferDetailFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The confirmation of a completed transfer: TransferDetailFragment, which reads the intent. */
public class TransferDetailActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setContentLayout(R.layout.transfer_detail_activity, null, false);
        setActionBarTitle(getString(R.string.transfer_detail_title));
        // The fragment is added only on a first start; on recreation the restored "f0" fragment
        // stays, so no duplicate appears, and it is given no arguments here.
        if (savedInstanceState == null) {
            // commitNow puts it in place before onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.transfer_detail_container, new TransferDetailFragment(), "f0")
                    .commitNow();
        }
    }
}
