/*
 * Sets up the user-access screen by turning on back, putting the title on the action bar wrapper
 * and inflating the fragment from its layout by id.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * Hosts {@link com.banking.bankinglibrary.activities.fragment.UserAccessFragment}, the users a
 * business user administers.
 */
public class UserAccessActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back is turned on both as the controller's supportsBack flag and as the wrapper's back
        // button.
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        actionBarWrapper.setTitle(getString(R.string.user_access_title));
        inflateWithFragmentIds(R.layout.user_access_activity, new int[] { R.id.fragment_user_access });
    }
}
