/*
 * Tests WebBridgeHost from the page's side. pageAt hosts a WebView in a plain activity, loads a
 * URL and registers a host under "nativeBridge". That host allows only an entry on pay.example.com
 * and adds its events to the list. post calls postMessage on the registered object, then idles the
 * main looper so the host's queued reply runs. A reply arrives as a javascript: URL loaded into
 * the WebView and is read back with getLastLoadedUrl.
 */
package com.zenrador.digitalpayments.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The payments web bridge answers only pages of its allowed hosts, routes a request to the
 * bridge it names and answers a request for an unknown bridge with a processing error.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeHostTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty event list.
     */
    private final List<events.WebEvent> events = new ArrayList<>();

    private WebView pageAt(String url) {
        Application app = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(page);
        page.setContentView(webView);
        webView.loadUrl(url);
        // The allowed entry's path is /start while the pages load /send, so the routing test
        // passes only if the match goes by host rather than by the full URL.
        WebBridgeHost host = new WebBridgeHost(app, webView, new String[]{"https://pay.example.com/start"},
                events::add, false);
        webView.addJavascriptInterface(host, "nativeBridge");
        return webView;
    }

    private static void post(WebView webView, String message) {
        ((WebBridgeHost) shadowOf(webView).getJavascriptInterface("nativeBridge")).postMessage(message);
        // Without idling, any reply the host posts to the main thread would not have run when the
        // test reads the last URL.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void routesRequestsOfAllowedPagesAndReportsUnknownBridges() {
        WebView webView = pageAt("https://pay.example.com/send");
        post(webView, "{\"bridgeName\":\"core\",\"methodName\":\"getDeviceInfo\",\"requestId\":\"r1\"}");
        String answer = shadowOf(webView).getLastLoadedUrl();
        // The reply must be a javascript: URL carrying request id r1 and the device info, which
        // includes "android".
        assertTrue(answer, answer.startsWith("javascript:") && answer.contains("r1") && answer.contains("android"));

        // Robolectric's WebView reports the last loaded URL, the answer, as the page: load it again.
        webView.loadUrl("https://pay.example.com/send");
        post(webView, "{\"bridgeName\":\"wallet\",\"methodName\":\"pay\",\"requestId\":\"r2\"}");
        answer = shadowOf(webView).getLastLoadedUrl();
        // A bridge named "wallet" is unknown here, so the reply must carry r2 with the
        // processing-failed code.
        assertTrue(answer, answer.contains("r2") && answer.contains("BRIDGE_REQUEST_PROCESSING_FAILED"));
        // The unknown bridge must also raise exactly one event, named INTERNAL_ERROR.
        assertEquals(1, events.size());
        assertEquals("INTERNAL_ERROR", events.get(0).getName());
    }

    @Test
    public void ignoresPagesOfOtherHosts() {
        WebView webView = pageAt("https://evil.example.net/send");
        post(webView, "{\"bridgeName\":\"wallet\",\"methodName\":\"pay\",\"requestId\":\"r3\"}");
        // The page's host is not allowed, so nothing is loaded after the page and no event is
        // raised.
        assertEquals("https://evil.example.net/send", shadowOf(webView).getLastLoadedUrl());
        assertTrue(events.isEmpty());
    }
}
