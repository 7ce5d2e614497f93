/*
 * Enables back on the action bar, sets the title and inflates the layout that declares the
 * settings fragment.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * Hosts {@link com.banking.bankinglibrary.activities.fragment.MySettingsFragment}, the FI's
 * settings web page (KEY_SSO_REQUEST_URL), titled KEY_SSO_WEBVIEW_TITLE.
 */
public class MySettingsActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        String title = getIntent().getStringExtra("KEY_SSO_WEBVIEW_TITLE");
        // Without a title extra the screen falls back to its built-in settings title, so the bar
        // never gets a null title.
        actionBarWrapper.setTitle(title != null ? title : getString(R.string.my_settings_title));
        inflateWithFragmentIds(R.layout.my_settings_activity, new int[] { R.id.fragment_my_settings });
    }
}
