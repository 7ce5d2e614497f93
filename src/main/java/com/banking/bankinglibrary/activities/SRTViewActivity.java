package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * Shows one scheduled transfer (SRTViewFragment, from the layout) in the mode of the intent's
 * EDIT_SUBSCRIPTION_MODE_KEY; its result tells the list what changed (104 deleted, 105 updated).
 */
public class SRTViewActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setActionBarTitle(getString(R.string.srt_view_title));
        inflateWithFragmentIds(R.layout.srt_view_activity, new int[] { R.id.fragment_srt_view });
    }
}
