package com.beltera.mcs.views.dynamiclink;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

/**
 * Shows the web page of a dynamic link: its URL, posted with the link's parameters when it has
 * them.
 */
public class DynamicLinkDetailWebView extends BaseActivity {

    private WebView webView;
    private String url;
    private String titleBarText;
    private byte[] postParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extras as the screens that open this one put them.
        url = intent.getStringExtra(StringDecoder.substring(53, ""));
        titleBarText = intent.getStringExtra(StringDecoder.substring(5, ""));
        postParams = intent.getByteArrayExtra(StringDecoder.substring(5, ""));
        buildUserInterface();
        requestData();
    }

    @Override
    public void buildUserInterface() {
        setTitleBar(true, false, false, titleBarText != null ? titleBarText : "");
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setMainContent(webView);
    }

    @Override
    public void requestData() {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (postParams != null) {
            webView.postUrl(url, postParams);
        } else {
            webView.loadUrl(url);
        }
    }

    /** Hands the answer of a native component (a dialog, a picker) back to the page. */
    public void sendBackNativeComponentResponse(String responseCode) {
        if (webView != null) {
            webView.evaluateJavascript("onNativeComponentResponse('" + responseCode + "')", null);
        }
    }
}
