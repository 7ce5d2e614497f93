package com.banking.bankinglibrary.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * The first sign-in of a user moved from the FI's former system. The former system has no
 * server here, so no user is found in it: the screen hands back "not authenticated" and the
 * sign-in goes on with the new system.
 */
public class FirstTimeLoginMigrationActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.simple_text_screen, null, false);
        ((TextView) findViewById(R.id.simple_text)).setText(getIntent().getStringExtra("username"));
        Intent result = new Intent();
        result.putExtra("informix_user_authenticated", false);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
