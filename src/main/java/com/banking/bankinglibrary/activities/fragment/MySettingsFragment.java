/*
 * Hosts a WebView that loads a single-sign-on URL taken from the host intent's extras, sending
 * headers from HeaderProvider. onActivityCreated sets the loading state, configures the WebView
 * with SsoWebViewClient and then loads the URL, in that order. The client intercepts "cma" scheme
 * responses and schedules a delayed redirect to LoginActivity. It shows and hides progress around
 * each page load. On load errors it opens SSOErrorActivity and finishes; on certificate errors it
 * shows an alert that finishes the screen when tapped.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.SSOErrorActivity;
import com.banking.bankinglibrary.utils.AlertDialogs;
import com.banking.bankinglibrary.utils.HeaderProvider;
import com.banking.bankinglibrary.utils.Utils;

import session.AppSession;
import base.BankingFragment;

public class MySettingsFragment extends BankingFragment {

    public WebView webView;

    public class SsoWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            String url = uri.toString();
            // Only URLs whose scheme starts with "cma" are examined; every other URL returns
            // false, so the WebView loads it itself.
            if (uri.getScheme().startsWith("cma")) {
                try {
                    if (url.startsWith("cma://?response=")) {
                        url = url.substring(16);
                        if (url.startsWith("lockout")) {
                            scheduleLoginRedirect("too_many_attempts");
                        } else if (url.startsWith("stopped")) {
                            scheduleLoginRedirect("service_stopped");
                        } else if (url.startsWith("userHold")) {
                            scheduleLoginRedirect("user_on_hold");
                        }
                        // A response that matches none of the three prefixes is still consumed,
                        // and nothing is loaded.
                        return true;
                    }
                } catch (Throwable ignored) {
                }
            }
            return false;
        }

        @SuppressWarnings({"deprecation", "UnusedDeclaration"})
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Utils.logDebug("MySettingsFragment", url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * The reason string becomes a boolean extra on the login intent. The redirect runs after a
         * delay read from the mfa_dialog_duration integer resource.
         */
        public final void scheduleLoginRedirect(final String reason) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked when the delayed task runs, not when it is scheduled: nothing
                    // happens if the session is logged out and MFA is not required at that moment.
                    if (!AppSession.getInstance().isLoggedIn() && !BaseMfaFragment.isMfaRequired()) {
                        return;
                    }

                    // The intent is stored in the fragment's requestIntent field before reload()
                    // is called; in embedded mode the layout state is switched first.
                    requestIntent = new Intent(hostContext, LoginActivity.class);
                    requestIntent.putExtra(reason, true);
                    if (isEmbeddedMode()) {
                        setLayoutState(true, true);
                    }
                    reload();
                }
            }, Utils.getIntegerResource(R.integer.mfa_dialog_duration));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Paired with showProgress using the same 102 id in onPageStarted, so a page load
            // shows the indicator and its finish clears it.
            hideProgress(102);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgress(102);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Replaces the WebView's error page with a blank page before leaving for the error
            // screen.
            view.loadUrl("about:blank");
            Utils.logDebug("MySettingsFragment",
                    "onReceivedError => " + description);
            Intent error = new Intent(Utils.getContext(), SSOErrorActivity.class);

            // Passes on the host intent's KEY_SSO_WEBVIEW_TITLE when the host intent carries one;
            // otherwise the title is set to an empty string.
            if (getIntent() != null && getIntent().getExtras() != null
                    && getIntent().getExtras().getString("KEY_SSO_WEBVIEW_TITLE") != null) {
                error.putExtra("KEY_SSO_WEBVIEW_TITLE", getIntent().getExtras()
                        .getString("KEY_SSO_WEBVIEW_TITLE"));
            } else {
                error.putExtra("KEY_SSO_WEBVIEW_TITLE", "");
            }

            error.putExtra("KEY_SSO_FINISH_ACTIVITY", true);
            // Only timeout and authentication errors ask the error screen to show its logout
            // option.
            if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_AUTHENTICATION) {
                error.putExtra("KEY_SSO_LOGOUT_VISIBILITY", true);
            }
            // The error activity is started first, and then this screen is finished.
            startActivity(error);
            finish();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Utils.logDebug("MySettingsFragment", "onReceivedSslError => " + error);

            // The alert's only button listener dismisses the dialog and finishes the screen.
            final DialogInterface.OnClickListener errorListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface inf, int which) {
                    inf.dismiss();
                    finish();
                }
            };

            AlertDialogs.showAlert(getActivity(),
                    R.string.AlertTitle_Sorry,
                    R.string.AlertMessage_SSOCertError, errorListener);
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Must run before loadSsoUrl, which uses the webView field assigned here. The view is
        // looked up by id, so the layout must already be inflated.
        webView = (WebView) findViewById(R.id.my_settings_web_view);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        WebSettings settings = webView.getSettings();

        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        // JavaScript and DOM storage are enabled for the SSO page, while form data saving is
        // turned off.
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setDomStorageEnabled(true);

        webView.setWebViewClient(new SsoWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void loadSsoUrl() {
        // Reads the URL from KEY_SSO_REQUEST_URL in the host intent's extras, so that intent must
        // carry extras.
        String url = getIntent().getExtras().getString(
                "KEY_SSO_REQUEST_URL");
        Utils.logDebug("My Settings URL ", url);
        webView.loadUrl(url, HeaderProvider.getHeaders());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_settings, container, false);
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: setupWebView assigns webView before loadSsoUrl uses it.
        setLoadingState(0);
        setupWebView();
        loadSsoUrl();

    }

}
