/*
 * Reads a title and a DynamicLink from the launching intent. It then moves the application-wide
 * web feature WebView, held by MCSApplicationInitializer, into this screen and asks
 * WebViewLoadHelper to load the link into it. The helper reports back through the listener
 * callbacks, which show or dismiss the loading dialog and show errors. This screen never creates a
 * WebView of its own; it reuses the shared one after detaching it from any earlier parent.
 */
package com.beltera.mcs.views.dynamiclink;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.R;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.views.dynamiclink.uicomponent.CardHubWebView;

/**
 * Shows a dynamic link's web feature in the card hub web view: the shared {@link CardHubWebView}
 * that {@link WebViewLoadHelper} loads with the link.
 */
public class CardHubWebViewActivity extends BaseActivity implements WebViewLoadHelper.CardHubWebViewLoadListener {

    private DynamicLink dynamicLink;
    private String titleBarText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extras as the screens that open this one put them.
        titleBarText = intent.getStringExtra(StringDecoder.substring(5, ""));
        Object link = intent.getSerializableExtra(StringDecoder.substring(5, ""));
        // An extra that is missing or of another type leaves the link null, and requestData then
        // loads nothing.
        dynamicLink = link instanceof DynamicLink ? (DynamicLink) link : null;
        buildUserInterface();
        requestData();
    }

    @Override
    public void buildUserInterface() {
        // A missing title extra shows an empty title instead of passing null.
        setTitleBar(true, false, false, titleBarText != null ? titleBarText : "");
        WebView webView = MCSApplicationInitializer.getInstance().getWebAppFeatureWebView();
        if (webView != null) {
            // A view can have only one parent. Adding the shared WebView while it still sits in
            // another screen's layout would throw IllegalStateException.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            setMainContent(webView);
        }
    }

    @Override
    public void requestData() {
        if (dynamicLink != null) {
            WebViewLoadHelper.getInstance().loadDynamicLinkWebView(this, dynamicLink, this);
        }
    }

    /** Hands the answer of a native component (a dialog, a picker) back to the page. */
    public void sendBackNativeComponentResponse(String responseCode) {
        WebView webView = MCSApplicationInitializer.getInstance().getWebAppFeatureWebView();
        // Only a CardHubWebView carries the JavaScript bridge. With any other WebView, or with no
        // bridge, the response is dropped. For example, responseCode OK runs
        // onNativeComponentResponse('OK') in the page.
        if (webView instanceof CardHubWebView && ((CardHubWebView) webView).getJavaScriptInterface() != null) {
            ((CardHubWebView) webView).getJavaScriptInterface()
                    .executeScript("onNativeComponentResponse('" + responseCode + "')");
        }
    }

    @Override
    public void handLoaderPopup(boolean shouldShow) {
        if (shouldShow) {
            showLoadingDialog(this);
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // An error ends the load, so the spinner is dismissed before the error dialog appears.
        dismissLoadingDialog();
        OnDotDialogUtils.showMessageDialog(this, getString(R.string.title_error), message);
    }

    @Override
    public void contentLoaded() {
        dismissLoadingDialog();
    }
}
