package com.beltera.mcs.views.dynamiclink;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.beltera.mcs.hybrid.HybridManager;
import com.beltera.mcs.interfaces.CardHubWebResponseListener;
import com.google.gson.Gson;

import java.util.Map;

/**
 * The JavaScript bridge of the card hub and hybrid web views. The page calls the
 * {@link JavascriptInterface} methods, which hand on to the screen's
 * {@link CardHubWebResponseListener}; the app calls into the page with {@link #executeScript}.
 */
public class DynamicLinkJavaScriptInterface {

    /** Events of the app that the page is told of. */
    public enum NativeEvents {
        APP_ACTIVE("appActive"),
        APP_INACTIVE("appInactive");

        private final String value;

        NativeEvents(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final WebView webView;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CardHubWebResponseListener listener;

    public DynamicLinkJavaScriptInterface(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    public void setWebViewResponseListener(CardHubWebResponseListener listener) {
        this.listener = listener;
    }

    /** Runs the script in the page, on the main thread. */
    public void executeScript(String script) {
        if (webView == null || script == null) {
            return;
        }
        mainHandler.post(() -> webView.evaluateJavascript(script, null));
    }

    /** The script that tells the page of an app event. */
    public String onNativeEvent(String event) {
        return "onNativeEvent('" + event + "')";
    }

    /** The script that tells the page the device's back button was pressed. */
    public String getDeviceBackPress() {
        return "onDeviceBackPress()";
    }

    /** Hands the page the navigation payload of the link to open. */
    public void getWebViewNavigationData(String payload) {
        executeScript("getWebViewNavigationData('" + payload + "')");
    }

    /** Sends the page the device's last known location, when the app may read it. */
    public void getCurrentLatAndLong() {
        if (context == null || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager == null ? null : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            executeScript("onCurrentLocation(" + location.getLatitude() + "," + location.getLongitude() + ")");
        }
    }

    @JavascriptInterface
    public void cardhubLoaded(String json) {
        // The hybrid card hub's page is in: the hybrid manager opens the hybrid home.
        if (webView != null && webView == HybridManager.getWebView()) {
            HybridManager.getInstance().setCardHubLoaded(true);
        }
        if (listener != null) {
            Map data = json == null ? null : new Gson().fromJson(json, Map.class);
            mainHandler.post(() -> listener.cardhubLoaded(data));
        }
    }

    @JavascriptInterface
    public void nativeComponent(String componentData) {
        if (listener != null) {
            mainHandler.post(() -> listener.nativeComponent(componentData));
        }
    }

    @JavascriptInterface
    public void onApiError(String message) {
        if (listener != null) {
            mainHandler.post(() -> listener.onApiError(message));
        }
    }

    @JavascriptInterface
    public void onBackPress() {
        if (listener != null) {
            mainHandler.post(() -> listener.onBackPress());
        }
    }

    @JavascriptInterface
    public void onMakeCall(String contactNo) {
        if (listener != null) {
            mainHandler.post(() -> listener.onMakeCall(contactNo));
        }
    }

    @JavascriptInterface
    public void onHideProgress(boolean hide) {
        if (listener != null) {
            mainHandler.post(() -> listener.onHideProgress(hide));
        }
    }

    @JavascriptInterface
    public void onShowContactUs() {
        if (listener != null) {
            mainHandler.post(() -> listener.onShowContactUs());
        }
    }

    @JavascriptInterface
    public void onPageClose(boolean refreshDiscoveryProgram) {
        if (listener != null) {
            mainHandler.post(() -> listener.onPageClose(refreshDiscoveryProgram));
        }
    }

    @JavascriptInterface
    public void navigateToSDKHome() {
        if (listener != null) {
            mainHandler.post(() -> listener.navigateToSDKHome());
        }
    }

    @JavascriptInterface
    public void launchVDCFlow(String requestString) {
        if (listener != null) {
            mainHandler.post(() -> listener.launchVDCFlow(requestString));
        }
    }

    @JavascriptInterface
    public void registerSMSReceiverForWebApp() {
        if (listener != null) {
            mainHandler.post(() -> listener.registerSMSReceiverForWebApp());
        }
    }

    @JavascriptInterface
    public void onLocationPermission() {
        if (listener != null) {
            mainHandler.post(() -> listener.onLocationPermission());
        }
    }
}
