package com.banking.bankinglibrary.mfa;

import android.os.Bundle;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The second sign-in factor with one-time codes, for a user who has no way set up yet. */
public class MFAAddOptionController extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setContentLayout(R.layout.simple_text_screen, null, false);
        ((TextView) findViewById(R.id.simple_text)).setText(R.string.mfa_add_phone);
    }
}
