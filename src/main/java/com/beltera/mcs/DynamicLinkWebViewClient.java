/*
 * Tells MCSApplicationInitializer that the dynamic link page is loaded once a page in this web
 * view finishes.
 */
package com.beltera.mcs;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Marks the dynamic link web view loaded once its page has finished. */
public class DynamicLinkWebViewClient extends WebViewClient {
    private final MCSApplicationInitializer initializer;
    private final Context context;

    public DynamicLinkWebViewClient(MCSApplicationInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This is set on every finished page, including later navigations, and nothing here sets
        // it back to false.
        initializer.setDynamicLinkWebViewLoaded(true);
    }
}
