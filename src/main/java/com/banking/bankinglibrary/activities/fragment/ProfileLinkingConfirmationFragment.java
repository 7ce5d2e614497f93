package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.banking.bankinglibrary.R;

import base.BankingFragment;
import routing.Router;

/**
 * The last step of profile linking (ProfileLinkingConfirmationActivity): tells the user the
 * personal profile is now linked to this one. The header's close button leaves for settings.
 */
public class ProfileLinkingConfirmationFragment extends BankingFragment {

    /** Set from outside by ProfileLinkingConfirmationConfigSetter. */
    public Router router;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getThemedInflater(inflater).inflate(R.layout.profile_linking_confirmation_layout, container, false);
        return rootView;
    }
}
