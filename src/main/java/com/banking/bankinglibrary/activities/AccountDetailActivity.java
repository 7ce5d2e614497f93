package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** One account's details: its name and number, from the intent. */
public class AccountDetailActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setContentLayout(R.layout.simple_text_screen, null, false);
        setActionBarTitle(getIntent().getStringExtra("accountName"));
        ((TextView) findViewById(R.id.simple_text)).setText(getIntent().getStringExtra("accountNumber"));
    }
}
