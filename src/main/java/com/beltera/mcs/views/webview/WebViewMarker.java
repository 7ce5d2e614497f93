package com.beltera.mcs.views.webview;

// Tag type taken by the public constructor of WebViewFragment.WebViewClientImpl.
public final class WebViewMarker {

}
