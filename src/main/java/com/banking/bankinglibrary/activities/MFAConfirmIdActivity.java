package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * The second sign-in factor: the user's numbers a code can be texted to or called at, and the
 * authenticator (MFAConfirmIdFragment).
 */
public class MFAConfirmIdActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.mfa_title));
        inflateWithFragmentIds(R.layout.mfa_confirm_id_activity, new int[] { R.id.fragment_mfa_confirm_id });
    }
}
