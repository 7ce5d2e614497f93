package com.zenrador.digitalpayments.sdk.core;

import android.webkit.WebView;

import com.zenrador.digitalpayments.sdk.messaging.ProductType;
import com.zenrador.digitalpayments.sdk.messaging.WebEventType;

import java.util.HashMap;

/**
 * Default response sink which sends all responses to web page
 */

public class BridgeResponder implements ResponseSink {
    private final WebView webView;
    private final events.EventListener listener;
    public BridgeResponder(WebView webView, events.EventListener listener){
        this.webView = webView;
        this.listener = listener;
    }
    @Override
    public void sendResponse(final BridgeResponse response) {
        //1. Notify the event listener of a failed response with an internal error event
        if (!response.isSuccess() && listener != null){
            // The listener gets an INTERNAL_ERROR event for every failed response, before
            // delivery, and its data map is always empty.
            HashMap<String,String> data = new HashMap<String, String>();
            listener.onEventReceived(new events.WebEvent("INTERNAL_ERROR", WebEventType.ERROR,ProductType.PLATFORM,response.getMessage(),data));
        }
        //2. Deliver the response to the web page
        this.webView.post(new Runnable() {
            @Override
            public void run() {
                // loadUrl must run on the UI thread, so sendResponse can be called from any
                // thread.
                webView.loadUrl(response.getJavascriptUrl());
            }
        });
    }
}
