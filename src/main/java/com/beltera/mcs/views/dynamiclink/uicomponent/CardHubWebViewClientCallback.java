package com.beltera.mcs.views.dynamiclink.uicomponent;

import android.os.Message;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * The card hub web view's page events, handed on by its web view and chrome clients.
 */
public interface CardHubWebViewClientCallback {
    void onSslError();

    void onNewChromeWindowOpen(Message resultMsg);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    void onPageStarted();

    void onPageLoadFinished(int progress);

    void hideKeyBoard(View view);
}
