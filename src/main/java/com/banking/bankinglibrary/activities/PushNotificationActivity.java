package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The alerts a user subscribes to (PushNotificationSettingsFragment), as the settings screen opens it. */
public class PushNotificationActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        actionBarWrapper.setTitle(getString(R.string.settings_notification_text));
        inflateWithFragmentIds(R.layout.push_notification_activity, new int[] { R.id.fragment_push_notification });
    }
}
