package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * The bank's step-up page for a risky transfer (KEY_SSO_REQUEST_URL, titled KEY_SSO_WEBVIEW_TITLE).
 * The page ends on a URL holding "stepup=success" (result 101: the transfer is sent again) or
 * "stepup=failure" (result 102); going back gives no result.
 */
public class StepUpAuthenticationActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        setActionBarTitle(getIntent().getStringExtra("KEY_SSO_WEBVIEW_TITLE"));
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("stepup=success")) {
                    setResult(101);
                    finish();
                    return true;
                } else if (url.contains("stepup=failure")) {
                    setResult(102);
                    finish();
                    return true;
                }
                return false;
            }
        });
        dynamicContent.addView(webView);
        String url = getIntent().getStringExtra("KEY_SSO_REQUEST_URL");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
