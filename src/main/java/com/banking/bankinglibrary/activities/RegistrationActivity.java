/*
 * Shows the FI's sign-up page in a WebView that fills the screen, loading the registration link
 * from the login page configuration.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration;

import config.ConfigLoader;

/** Sign-up: the FI's registration page. */
public class RegistrationActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        // Built in code rather than from a layout, then set as the whole content.
        WebView webView = new WebView(this);
        setContentFromView(webView, false);
        String link = ConfigLoader.getConfiguration(LoginPageConfiguration.class).registrationData.link;
        // With no link configured, the WebView stays empty instead of loading anything.
        if (link != null) {
            webView.loadUrl(link);
        }
    }
}
