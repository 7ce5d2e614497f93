package com.beltera.mcs.bronco;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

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

    /** Opens the single sign-on page of an Elan card's site in the given web view. */
    public void setupSSO(Activity activity, WebView webView, String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
