package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.SRTCreateSubscriptionConfigurationFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * A scheduled transfer's schedule: SRTCreateSubscriptionConfigurationFragment, which reads the
 * intent's schedule ("CONFIGKEY") and hands the choice back as the result.
 */
public class SRTCreateSubscriptionConfigurationActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setContentLayout(R.layout.srt_configuration_activity, null, false);
        setActionBarTitle(getString(R.string.srt_configuration_title));
        SRTCreateSubscriptionConfigurationFragment fragment = (SRTCreateSubscriptionConfigurationFragment) getSupportFragmentManager().findFragmentByTag("f0");
        if (fragment == null) {
            fragment = new SRTCreateSubscriptionConfigurationFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.srt_configuration_container, fragment, "f0")
                    .commitNow();
        }
        // Back goes to the fragment, which returns no change to the caller.
        registerFragment(fragment, R.id.srt_configuration_container);
    }
}
