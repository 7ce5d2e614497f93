package com.beltera.mcs.views.hybrid;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLogger;

/**
 * The client of the hybrid card hub's web view: the hub's pages load in the view itself.
 */
public class HybridWebViewClient extends WebViewClient {
    private final MCSApplicationInitializer initializer;
    private final Context context;

    public HybridWebViewClient(MCSApplicationInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DynamicLinkLogger.printDynamicLinkLogs(url);
    }
}
