package com.beltera.mcs.bronco;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps whether every card of the user is an Elan card, as the card list sync finds it; the
 * settings screens read it to show what such cards allow.
 */
public class BroncoManager {
    private static final String PREFERENCES = "bronco";
    private static final String ALL_ELAN_CARD = "all_elan_card";

    private static BroncoManager instance;

    public static synchronized BroncoManager getInstance() {
        if (instance == null) {
            instance = new BroncoManager();
        }
        return instance;
    }

    public void setAllElanCard(Context context, boolean allElanCard) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(ALL_ELAN_CARD, allElanCard).apply();
    }

    public boolean isAllElanCard(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(ALL_ELAN_CARD, false);
    }

    /**
     * Signs the user in to the Elan site: the web view loads the sign-on link (its cookies are
     * kept), and the page it ends on opens in the browser.
     */
    public void setupSSO(Activity activity, WebView webView, String url) {
        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                CookieManager.getInstance().flush();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(finishedUrl)));
            }
        });
        webView.loadUrl(url);
    }
}
