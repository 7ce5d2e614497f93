package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltera.mcs.MCSApplicationInitializer;

/**
 * The client of the hidden web view that runs the dynamic-link scripts: once its page has
 * loaded, the initializer is told, so that link requests may run.
 */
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
        DynamicLinkLogger.printDynamicLinkLogs(url);
        initializer.setDynamicLinkWebViewLoaded(true);
    }
}
