package com.banking.bankinglibrary.activities;

import android.app.Activity;
import android.os.Bundle;

import com.banking.bankinglibrary.utils.IntentLauncher;

import routing.Router;

/**
 * What a new session must do before its accounts show (single-app mode, after a profile switch).
 * The server asks for no condition here, so the accounts home opens at once.
 */
public class PostLoginConditionsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentLauncher.openAccounts(new Router(), this, null);
        finish();
    }
}
