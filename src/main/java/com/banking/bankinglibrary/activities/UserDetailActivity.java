/*
 * Sets up one user's detail screen by turning on back, putting the title on the action bar wrapper
 * and inflating the detail fragment from its layout by id.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * Hosts {@link com.banking.bankinglibrary.activities.fragment.UserDetailFragment}, one user's
 * detail page (the user comes as the "target" extra).
 */
public class UserDetailActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        actionBarWrapper.setTitle(getString(R.string.user_detail_title));
        // No arguments are passed to the fragment here, so the "target" user has to come from
        // elsewhere.
        inflateWithFragmentIds(R.layout.user_detail_activity, new int[] { R.id.fragment_user_detail });
    }
}
