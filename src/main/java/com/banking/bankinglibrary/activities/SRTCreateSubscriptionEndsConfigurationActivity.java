package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.SRTCreateSubscriptionEndsConfigurationFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * How a scheduled transfer ends: SRTCreateSubscriptionEndsConfigurationFragment, which reads the
 * intent's end configuration ("ENDCONFIGKEY") and hands the choice back as the result.
 */
public class SRTCreateSubscriptionEndsConfigurationActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setContentLayout(R.layout.srt_ends_configuration_activity, null, false);
        setActionBarTitle(getString(R.string.srt_ends_label));
        SRTCreateSubscriptionEndsConfigurationFragment fragment = (SRTCreateSubscriptionEndsConfigurationFragment) getSupportFragmentManager().findFragmentByTag("f0");
        if (fragment == null) {
            fragment = new SRTCreateSubscriptionEndsConfigurationFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.srt_ends_configuration_container, fragment, "f0")
                    .commitNow();
        }
        // Back goes to the fragment, which returns no change to the caller.
        registerFragment(fragment, R.id.srt_ends_configuration_container);
    }
}
