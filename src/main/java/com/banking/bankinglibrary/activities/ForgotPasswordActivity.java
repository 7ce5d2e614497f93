/*
 * Shows a WebView that fills the screen and loads the URL from the intent, sending any request
 * headers the caller passed as a serializable map.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.banking.bankinglibrary.controller.IFSActivityController;

import java.util.HashMap;
import java.util.Map;

/** The FI's forgot-login page, with the headers the sign-in screen passes. */
public class ForgotPasswordActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        WebView webView = new WebView(this);
        setContentFromView(webView, false);
        String url = getIntent().getStringExtra("WEBVIEW_REQUEST_URL");
        Map<String, String> headers = new HashMap<>();
        // Each key and value is turned to text with String.valueOf, so non-string entries still
        // become headers. An extra that is not a Map adds no headers.
        Object extra = getIntent().getSerializableExtra("KEY_WEBVIEW_REQUEST_HEADER");
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) extra).entrySet()) {
                headers.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        // Without a URL extra the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url, headers);
        }
    }
}
