package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The order of the quick balance accounts (QuickBalanceSortingFragment), as quick access opens it. */
public class QuickBalanceSortingActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        actionBarWrapper.setTitle(getString(R.string.qb_account_order_label));
        inflateWithFragmentIds(R.layout.qb_sorting_activity, new int[] { R.id.fragment_qb_sorting });
    }
}
