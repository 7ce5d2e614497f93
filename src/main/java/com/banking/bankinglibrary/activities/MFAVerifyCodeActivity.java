/*
 * Sets the MFA title on the action bar and inflates the layout whose single declared fragment
 * takes the code the user types.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The second sign-in factor: the user types the one-time code (MFAVerifyCodeFragment). */
public class MFAVerifyCodeActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.mfa_title));
        inflateWithFragmentIds(R.layout.mfa_verify_code_activity, new int[] { R.id.fragment_mfa_verify_code_activity });
    }
}
