package com.beltera.mcs;

import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltera.mcs.hybrid.HybridManager;

/** The hybrid home's web view: once its page is in, the hybrid app's data is handed to it;
 * a failed main page marks the card hub's initialisation failed. */
public class HybridWebViewClient extends WebViewClient {
    private final MCSApplicationInitializer initializer;
    private final Context context;

    public HybridWebViewClient(MCSApplicationInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        HybridManager.getInstance().loadJSData();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            HybridManager.getInstance().setCardHubInitialization(false);
        }
    }
}
