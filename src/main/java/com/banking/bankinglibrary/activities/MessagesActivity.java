/*
 * Enables back on the action bar and inflates a layout that declares no fragments. It then
 * attaches a new MessagesFragment into the layout's container.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.MessagesFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The user's messages. */
public class MessagesActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setActionBarTitle(getString(R.string.messages));
        inflateWithFragmentIds(R.layout.messages_activity_layout, null);
        // This runs on every creation, whether or not there is saved state.
        attachFragment(new MessagesFragment(), R.id.messages_fragment_container);
    }
}
