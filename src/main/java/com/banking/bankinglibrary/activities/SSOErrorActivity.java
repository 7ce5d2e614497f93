package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * Hosts {@link com.banking.bankinglibrary.activities.fragment.SSOErrorFragment}, shown when a
 * single sign-on page fails to load. Its title comes from KEY_SSO_WEBVIEW_TITLE.
 */
public class SSOErrorActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("KEY_SSO_WEBVIEW_TITLE");
        if (title != null) {
            actionBarWrapper.setTitle(title);
        }
        inflateWithFragmentIds(R.layout.sso_error_activity, new int[] { R.id.fragment_sso_error });
    }
}
