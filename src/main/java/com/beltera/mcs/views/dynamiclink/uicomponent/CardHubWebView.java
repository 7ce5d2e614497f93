/*
 * Hosts a web page that calls into the app through a JavaScript bridge and reports its page events
 * to one callback. initWebView must run first: it creates the bridge, registers it under
 * BRIDGE_NAME and installs the web view and chrome clients. Those clients read clientCallback each
 * time an event fires, so the callback may be set before or after initWebView, and events that
 * come while it is null are dropped. setWebViewResponseListener only reaches the bridge once
 * initWebView has created it.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltera.mcs.interfaces.CardHubWebResponseListener;
import com.beltera.mcs.views.dynamiclink.DynamicLinkJavaScriptInterface;

/**
 * The web view of the card hub's web features. Its page talks to the app through a
 * {@link DynamicLinkJavaScriptInterface}; its page events go to a
 * {@link CardHubWebViewClientCallback}.
 */
public class CardHubWebView extends WebView {

    /** The name the page reaches the bridge under. */
    public static final String BRIDGE_NAME = "CardHubBridge";

    /**
     * Null until initWebView runs, so getJavaScriptInterface returns null before that.
     */
    private DynamicLinkJavaScriptInterface javaScriptInterface;
    private CardHubWebViewClientCallback clientCallback;

    public CardHubWebView(Context context) {
        super(context);
    }

    /** Sets up the bridge and the clients that hand the page's events on. */
    public void initWebView() {
        javaScriptInterface = new DynamicLinkJavaScriptInterface(this, getContext());
        addJavascriptInterface(javaScriptInterface, BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (clientCallback != null) {
                    clientCallback.onPageStarted();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (clientCallback != null) {
                    clientCallback.onReceivedError(view, request, error);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled on any certificate error instead of going on; the callback
                // only hears that an error happened, not which one.
                handler.cancel();
                if (clientCallback != null) {
                    clientCallback.onSslError();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a progress of 100 counts as loaded, so in-between values such as 40 or 90
                // never reach the callback.
                if (newProgress == 100 && clientCallback != null) {
                    clientCallback.onPageLoadFinished(newProgress);
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Returning true tells the WebView that the app will handle the new window through
                // resultMsg; with no callback it returns false and no window is opened.
                if (clientCallback != null) {
                    clientCallback.onNewChromeWindowOpen(resultMsg);
                    return true;
                }
                return false;
            }
        });
    }

    public DynamicLinkJavaScriptInterface getJavaScriptInterface() {
        return javaScriptInterface;
    }

    public void setWebViewClientCallBack(CardHubWebViewClientCallback callback) {
        this.clientCallback = callback;
    }

    public void setWebViewResponseListener(CardHubWebResponseListener listener) {
        // If this is called before initWebView, the listener is not stored anywhere, so it must
        // come after initWebView.
        if (javaScriptInterface != null) {
            javaScriptInterface.setWebViewResponseListener(listener);
        }
    }
}
