/*
 * Shows a web page inside the activity's main content and, for a card-free cash flow, adds Accept
 * and Decline buttons under it. buildUserInterface reads the title, right-link text, address and
 * optional POST body from the launch intent. It then hands setupWebView to the UI thread and reads
 * the cash-flow extras in readExtras. PageWebViewClient handles navigation, HTTP authentication,
 * page completion and load errors, and reads activity state through the static accessors. Accept
 * sends a request through CfcViewController; onData then either shows a message or opens the cash
 * amount screen.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.CfcViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.utils.ViewUtils;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.views.cardfreecash.CFCSelectCashAmountActivity;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    /**
     * Compared with WebView.getProgress(), which reports 0 to 100, so this value means the page
     * reports itself fully loaded.
     */
    private static final int LOADED = 100;
    private LinearLayout buttonLayout;
    private Button acceptButton;
    private Button declineButton;
    private WebView webView;
    String headerTitle;
    private String postData;
    private String url;
    /**
     * Set in buildUserInterface when the page-title extra contains the terms or privacy title
     * text; onPageFinished then checks that the loaded page really is one of those pages.
     */
    private boolean showLegalLinks = false;
    private String rightLinkText;
    TextView errorText;
    boolean initialized = false;
    /**
     * Becomes true only when the status extra is present. It is the one switch that makes the
     * Accept/Decline row visible after each page load.
     */
    private boolean cardFreeCashFlow = false;
    private String cfcSelectionId;
    private String accountId;
    private String currencyCode;
    private CardFreeCashStatus cardFreeCashStatus;
    /**
     * Appended to the cache directory path in setupWebView, so each value gives the WebView its
     * own cache location.
     */
    private int cacheVersion;

    /**
     * findViewById returns null when the inflated layout has no such view, hence the checks before
     * attaching listeners.
     */
    private void setupButtons() {
        if (acceptButton != null) {
            acceptButton.setOnClickListener(this::onAcceptClicked);
        }
        if (declineButton != null) {
            declineButton.setOnClickListener(this::onDeclineClicked);
        }
    }

    /**
     * Binds the button views first and then copies the cash-flow values from the extras. Each
     * value is read only when its key is present, so a missing key leaves its field null. The
     * status key alone decides cardFreeCashFlow.
     */
    private void readExtras() {
        buttonLayout = findViewById(R.id.button_layout);
        acceptButton = findViewById(R.id.buttonAccept);
        declineButton = findViewById(R.id.buttonDecline);
        setupButtons();

        // getExtras() returns null when the intent carries no extras at all, which leaves every
        // cash-flow field unset.
        Bundle params = getIntent().getExtras();
        if (params != null) {
            if (params.containsKey(StringDecoder.replace("", 4))) {
                cfcSelectionId = params.getString(StringDecoder.replace("", 4));
            }

            if (params.containsKey(StringDecoder.replace("", 34))) {
                accountId = params.getString(StringDecoder.replace("", 4));
            }
            if (params.containsKey(StringDecoder.replace("", 142))) {
                currencyCode = params.getString(StringDecoder.replace("", -81));
            }
            if (params.containsKey(StringDecoder.replace("", -25))) {
                // getSerializable returns a plain Serializable; a value of another type throws
                // ClassCastException here.
                cardFreeCashStatus = (CardFreeCashStatus) params.getSerializable(StringDecoder.replace("", 102));
                cardFreeCashFlow = true;
            }
        }
    }

    private void setupWebView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(825, ""));
        // With a null parent, the layout attributes on the root of layout_webview are not applied;
        // the web view gets explicit parameters below instead.
        View childView = inflater.inflate(R.layout.layout_webview, null);
        setMainContent(childView);

        this.errorText = findViewById(R.id.error_text);
        // Stays hidden until onReceivedError makes it visible.
        errorText.setVisibility(View.GONE);

        webView = findViewById(R.id.webviewstatus);
        ViewUtils viewUtils = ViewUtils.getInstance();
        String path = getCacheDir().getAbsolutePath() + StringDecoder.substring(55, "");
        // The reference is replaced by whatever initWebView returns. The configuration below
        // applies to that returned view, not necessarily the one found in the layout.
        webView = viewUtils.initWebView(webView, (path + cacheVersion));

        // FILL_PARENT is the older name of MATCH_PARENT, so the web view fills its parent both
        // ways.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        webView.setLayoutParams(params);

        webView.setWebChromeClient(ViewUtils.getInstance().getMyWebChromeClient());
        webView.setWebViewClient(new PageWebViewClient());

        // Force-dark follows the device setting: 2 and 0 are the androidx FORCE_DARK_ON and
        // FORCE_DARK_OFF values. Nothing is changed on WebView builds without the feature.
        if (WebViewFeature.isFeatureSupported(StringDecoder.substring(305, ""))) {
            if (DeviceUtils.isDarkModeEnabled(WebViewActivity.this)) {
                WebSettingsCompat.setForceDark(webView.getSettings(), 2);
            } else {
                WebSettingsCompat.setForceDark(webView.getSettings(), 0);
            }
        }
        // Returning false means the long click is not consumed, so the WebView's default
        // long-press handling still runs.
        webView.setOnLongClickListener(view -> consumeLongClick(view));

        // Online, a cached copy is used when one exists and the network otherwise. Offline, only
        // the cache is used, so a page that was never cached fails and reaches onReceivedError.
        if (OnDotAppUtils.isOnline(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        // A POST body is sent to the address without the isInternalUrl check. A GET happens only
        // when isInternalUrl accepts the address; otherwise nothing is loaded and the page area
        // stays empty.
        if (postData != null) {
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            webView.postUrl(url, postData.getBytes());
        } else if (isInternalUrl(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Moving focus to the title and sending a focused event makes screen readers announce the page
     * title.
     */
    private void announceTitle() {
        this.mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(this.mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private void proceedToCashAmount() {
        startActivity(CFCSelectCashAmountActivity.getLaunchIntent(this, cfcSelectionId, currencyCode, cardFreeCashStatus, accountId));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        Handler handler = new Handler(Looper.getMainLooper());
        // The announcement runs 2000 ms after resume, on the main looper.
        handler.postDelayed(this::announceTitle, 2000);
    }

    @Override
    public void onResume() {
        // The catch names only the private ParseException type, so any other runtime exception
        // from resuming propagates.
        try {
            super.onResume();
            onPostResume();
        } catch (ParseException e) {
        }
    }

    /**
     * Runs when Accept is tapped. It passes this activity twice to the controller and sends one
     * boolean true entry with a request named by a decoded key.
     */
    private void requestCardFreeCashData() {
        BaseViewController cfcViewController = new CfcViewController(this, this);
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put(StringDecoder.replace("", 5), true);
        cfcViewController.requestData(StringDecoder.replace("", -48), requestParams);
    }

    @Override
    public void buildUserInterface() {
        // Reset every time the interface is built; the rest of this method does not set it back.
        initialized = false;
        Intent intent = getIntent();

        if (intent.getStringExtra(StringDecoder.substring(17, "")) != null) {
            if (!getIntent().getStringExtra(StringDecoder.substring(1449, "")).equals("")) {
                headerTitle = getIntent().getStringExtra(StringDecoder.substring(495, ""));
                // showLegalLinks turns on when the page title contains either the terms title or
                // the privacy title; the terms text is checked first.
                if (!getIntent().getStringExtra(StringDecoder.substring(9, "")).contains(getString(R.string.app_terms_termsAndConditionTitle_text))) {
                    if (getIntent().getStringExtra(StringDecoder.substring(9, "")).contains(getString(R.string.app_privacypolicy_privacyPolicyTitle_text))) {
                        showLegalLinks = true;
                    }
                } else {
                    showLegalLinks = true;
                }
                // The back icon shows only when the int extra is exactly 1; a missing extra yields
                // the default -1, which hides it.
                boolean showBackIcon = getIntent().getIntExtra(StringDecoder.substring(4, ""), -1) == 1;
                setTitleBar(true, showBackIcon, false, getIntent().getStringExtra(StringDecoder.substring(-48, "")));
            }
        }

        if (getIntent().hasExtra(StringDecoder.substring(-35, ""))) {
            Bundle extras = getIntent().getExtras();
            // The close text is the fallback only when the key exists in the extras but getString
            // finds no string under it.
            rightLinkText = extras.getString(StringDecoder.substring(124, ""), getString(R.string.app_global_close_text));
        }

        if (!getIntent().getStringExtra(StringDecoder.substring(11, "")).equals("")) {
            url = getIntent().getStringExtra(StringDecoder.substring(-74, ""));

            if (getIntent().getStringExtra(StringDecoder.substring(38, "")) != null) {
                postData = getIntent().getStringExtra(StringDecoder.substring(-13, ""));
            }
            logger.debug(StringDecoder.substring(3, ""), StringDecoder.substring(141, "") + url);
            // Addresses without the expected decoded prefix get another decoded prefix in front
            // before any load.
            if (!url.startsWith(StringDecoder.substring(88, ""))) {
                url = StringDecoder.substring(156, "") + url;
            }
            // runOnUiThread runs setupWebView at once when already on the UI thread, so the web
            // view can be set up and loading before readExtras binds the buttons and sets
            // cardFreeCashFlow.
            initWebview();
            readExtras();
        }

        // Makes accessibility traversal visit the left icon after the title text.
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
    }

    /**
     * Left empty; the only request shown here starts from onAcceptClicked.
     */
    @Override
    public void requestData() {
    }

    /**
     * Picks a branch from the status text in data. One status, and a second later one, call
     * callRequiredApisOnAppResumeFromBackground(false). Two other statuses are ignored. For the
     * remaining status, error code 0 opens the cash amount screen and any other code looks for a
     * message to toast. For example, a response map with code "0" parses to 0 and calls
     * proceedToCashAmount.
     */
    @Override
    public void onData(Map<String, Object> data) {
        if (data == null) return;

        Object response = data.get(StringDecoder.replace("", 925));
        // The raw Map cast is taken only when the response really is a Map; any other object, or
        // none, gives null.
        Map map = response instanceof Map ? (Map) response : null;
        String statusMessage = "";
        String messageToDisplay = "";

        // Stays -1 when there is no response map. Since -1 is not 0, that case takes the message
        // path, finds no message with a null map, and shows no toast.
        int errorCode = -1;
        if (data.containsKey(StringDecoder.replace("", 48)) && data.get(StringDecoder.replace("", 185)) != null)
            statusMessage = (data.get(StringDecoder.replace("", -37))).toString();

        if (statusMessage.equalsIgnoreCase(StringDecoder.replace("", 6))) {
            callRequiredApisOnAppResumeFromBackground(false);
        } else if (!statusMessage.equalsIgnoreCase(StringDecoder.replace("", 9)) && !statusMessage.equalsIgnoreCase(StringDecoder.replace("", 3))) {
            if (map != null) {
                // parseInt throws NumberFormatException on non-numeric text, and toString throws
                // NullPointerException when the entry is absent; neither is caught here.
                errorCode = Integer.parseInt(map.get(StringDecoder.replace("", 483)).toString());
            }
            if (statusMessage.equalsIgnoreCase(StringDecoder.replace("", -12))) {
                callRequiredApisOnAppResumeFromBackground(false);
            } else if (statusMessage.equalsIgnoreCase(StringDecoder.replace("", 87))) {
                if (errorCode != 0) {
                    try {
                        // A direct, non-empty message entry wins. Otherwise a second entry is
                        // turned into display text by AssetsSingleton using currencyCode. If that
                        // text contains a placeholder, the map's value is substituted into it.
                        if (map != null && map.containsKey(StringDecoder.replace("", 6)) && map.get(StringDecoder.replace("", -59)) != null
                                && map.get(StringDecoder.replace("", 86)).toString().length() > 0) {
                            messageToDisplay = map.get(StringDecoder.replace("", 1449)).toString();
                        } else if (map != null && map.containsKey(StringDecoder.replace("", 22)) && map.get(StringDecoder.replace("", 1645)) != null) {
                            messageToDisplay = map.get(StringDecoder.replace("", 3127)).toString();
                            messageToDisplay = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), messageToDisplay, currencyCode);
                            if (map.containsKey(StringDecoder.replace("", 6)) && messageToDisplay.contains(StringDecoder.replace("", 6))) {
                                messageToDisplay = AssetsSingleton.getDynamicMessageText(messageToDisplay, map.get(StringDecoder.replace("", 323)));
                            }
                        }
                    } catch (ClassCastException e) {
                        logger.error(StringDecoder.replace("", 62), StringDecoder.replace("", 5) + e.getMessage());
                    }
                    if (messageToDisplay.length() > 0) {
                        showToast(messageToDisplay, false);
                    }
                } else {
                    proceedToCashAmount();
                }
            }
        }
    }

    /**
     * Web view setup must run on the UI thread, so it is handed to runOnUiThread rather than
     * called directly.
     */
    public void initWebview() {
        try {
            this.runOnUiThread(this::setupWebView);
        } catch (ParseException e) {
        }
    }

    /**
     * These static accessors give PageWebViewClient the activity's private fields and
     * setupRightLink through an explicit activity argument.
     */
    public static WebView getWebView(WebViewActivity activity) {
        return activity.webView;
    }

    public static LinearLayout getButtonLayout(WebViewActivity activity) {
        return activity.buttonLayout;
    }

    public static boolean isShowLegalLinks(WebViewActivity activity) {
        return activity.showLegalLinks;
    }

    public static boolean isCardFreeCashFlow(WebViewActivity activity) {
        return activity.cardFreeCashFlow;
    }

    public static void updateRightLink(WebViewActivity activity) {
        activity.setupRightLink();
    }

    /**
     * Runs after every finished page. The link is shown and wired to finish() only when
     * rightLinkText is non-empty; otherwise the view is left as it was.
     */
    private void setupRightLink() {
        mTitleBarRightLink = findViewById(R.id.titlebar_right_link);

        mTitleBarRightLink.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        if (this.rightLinkText != null && this.rightLinkText.isEmpty() == false) {
            this.mTitleBarRightLink.setText(rightLinkText);
            this.mTitleBarRightLink.setContentDescription(rightLinkText);
            this.mTitleBarRightLink.setVisibility(View.VISIBLE);
            this.mTitleBarRightLink.setOnClickListener(this::onRightLinkClicked);
        }
    }

    /**
     * Accepts an address in three steps. First it checks for the base URL prefix or an exact,
     * case-insensitive match with either contact resource. Then it fetches an asset category map,
     * where null means not internal. Last, it checks two optional asset entries, each of which
     * must be non-empty and host-match the address.
     */
    private boolean isInternalUrl(String url) {
        if (url.startsWith(getBaseURL()) || url.equalsIgnoreCase(getString(R.string.contact_facebook))
                || url.equalsIgnoreCase(getString(R.string.contact_twitter))) {
            return true;
        }
        String groupId = getApplicationContext().getString(R.string.app_default_group_id);
        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
        Map assets = assetsSingleton.getAssetsForCategory(getApplicationContext(), StringDecoder.substring(-79, ""),
                StringDecoder.substring(377, ""), groupId);
        if (assets == null) {
            return false;
        }
        if (assets.containsKey(StringDecoder.substring(100, ""))
                && assets.get(StringDecoder.substring(3, "")) != null
                && !"".equalsIgnoreCase(assets.get(StringDecoder.substring(3, "")).toString())
                && isInternalHost(url, assets.get(StringDecoder.substring(4, "")).toString())) {
            return true;
        }
        return assets.containsKey(StringDecoder.substring(99, ""))
                && assets.get(StringDecoder.substring(-38, "")) != null
                && !"".equalsIgnoreCase(assets.get(StringDecoder.substring(1711, "")).toString().trim())
                && isInternalHost(url, assets.get(StringDecoder.substring(1, "")).toString());
    }

    /**
     * Compares hosts, not full addresses. For an internal value written without a scheme,
     * getHost() is null, so the trimmed text itself is used. For example, host sub.site against
     * internal site matches because it ends with .site, while mysite does not, since the dot is
     * required. A null host in url never matches.
     */
    private static boolean isInternalHost(String url, String internal) {
        String host = Uri.parse(url).getHost();
        String internalHost = Uri.parse(internal.trim()).getHost();
        if (internalHost == null) {
            internalHost = internal.trim();
        }
        return host != null && (host.equalsIgnoreCase(internalHost) || host.toLowerCase().endsWith("." + internalHost.toLowerCase()));
    }

    /**
     * Credentials are offered only to the base URL's host, or to the host of this activity's own
     * address when that address passes isInternalUrl.
     */
    private boolean isAuthHost(String host) {
        if (host == null) {
            return false;
        }
        if (host.equalsIgnoreCase(Uri.parse(getBaseURL()).getHost())) {
            return true;
        }
        return url != null && isInternalUrl(url) && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Both the right link and Decline close the screen without setting a result; only
     * proceedToCashAmount sets RESULT_OK.
     */
    private void onRightLinkClicked(View view) {
        finish();
    }

    private void onAcceptClicked(View view) {
        requestCardFreeCashData();
    }

    private void onDeclineClicked(View view) {
        finish();
    }

    /**
     * Six extras are stored under decoded keys. No POST body, selection id or currency code is
     * added, so those stay unset unless the caller adds them to the returned intent.
     */
    public static Intent getLaunchIntent(Context context, String headerTitle, String pageTitle, String url, String rightLinkText, CardFreeCashStatus cardFreeCashStatus, String accountId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(StringDecoder.substring(51, ""), headerTitle);
        intent.putExtra(StringDecoder.substring(44, ""), pageTitle);
        intent.putExtra(StringDecoder.substring(-62, ""), url);
        intent.putExtra(StringDecoder.substring(-52, ""), rightLinkText);
        intent.putExtra(StringDecoder.substring(145, ""), cardFreeCashStatus);
        intent.putExtra(StringDecoder.substring(621, ""), accountId);
        return intent;
    }

    private static boolean consumeLongClick(View view) {
        return false;
    }

    /**
     * The catch blocks in this class name only this unchecked type, so other runtime exceptions
     * pass through them.
     */
    private static class ParseException extends RuntimeException {
    }

    /**
     * A new instance is created in each setupWebView, so the counters and flags below start fresh
     * for each web view setup.
     */
    public class PageWebViewClient extends WebViewClient {
        /**
         * Caps automatic credential offers at three per client; the fourth challenge goes to the
         * default handler.
         */
        private int authAttempts = 0;
        /**
         * Once set true it stays true for later pages until onReceivedError resets it.
         */
        private boolean legalPageLoaded = false;

        private PageWebViewClient() {
        }

        /**
         * Returning false lets the WebView load the address itself, and true cancels it. For the
         * third prefix, the address is parsed into an Intent; a non-empty fallback extra is loaded
         * in this view instead. A parse error or missing fallback falls through to the default
         * handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            logger.debug(StringDecoder.replace("", 1739), StringDecoder.replace("", 1287) + url + StringDecoder.replace("", 91) + view.getProgress());
            if (url.startsWith(StringDecoder.replace("", 6)) || url.startsWith(StringDecoder.replace("", -2))) {
                return false;
            } else if (url.startsWith(StringDecoder.replace("", 106))) {
                return true;
            } else if (url.startsWith(StringDecoder.replace("", 111))) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
                    if (intent != null) {
                        String fallbackUrl = intent.getStringExtra(StringDecoder.replace("", 98));
                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            view.loadUrl(fallbackUrl);
                            return true;
                        }
                    }
                } catch (URISyntaxException e) {
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        private void showServerUnreachableToast() {
            String message = getString(R.string.app_global_serverUnreachable_text);
            showToast(message, false);
        }

        /**
         * The row is shown only in the card-free cash flow. The null check covers a page that
         * finishes before readExtras has bound the layout.
         */
        private void updateButtonLayoutVisibility() {
            try {
                if (isCardFreeCashFlow(WebViewActivity.this)) {
                    LinearLayout buttonLayout = getButtonLayout(WebViewActivity.this);
                    if (buttonLayout != null) {
                        buttonLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    LinearLayout buttonLayout = getButtonLayout(WebViewActivity.this);
                    if (buttonLayout != null) {
                        buttonLayout.setVisibility(View.GONE);
                    }
                }
            } catch (ParseException e) {
            }
        }

        /**
         * The older String overload used by earlier platform levels; it repeats the request-based
         * rules, so a change to one belongs in both.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            logger.debug(StringDecoder.replace("", 1995), StringDecoder.replace("", 55) + url + StringDecoder.replace("", 167) + view.getProgress());
            if (url.startsWith(StringDecoder.replace("", 15)) || url.startsWith(StringDecoder.replace("", 529))) {
                return false;
            } else if (url.startsWith(StringDecoder.replace("", 17))) {
                return true;
            } else if (url.startsWith(StringDecoder.replace("", 765))) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
                    if (intent != null) {
                        String fallbackUrl = intent.getStringExtra(StringDecoder.replace("", -16));
                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            view.loadUrl(fallbackUrl);
                            return true;
                        }
                    }
                } catch (URISyntaxException e) {
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // With the limit of three, the fourth challenge reaches super, which by default
            // cancels the request. The user name and password are decrypted from string resources
            // on every attempt.
            if (authAttempts < 3 && isAuthHost(host)) {
                authAttempts = authAttempts + 1;
                handler.proceed(OnDotCryptoUtils.decryptData(getString(R.string.app_authHeadersKey), WebViewActivity.this, true),
                        OnDotCryptoUtils.decryptData(getString(R.string.app_authHeadersValue), WebViewActivity.this, true));
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            logger.debug(StringDecoder.substring(4, ""), StringDecoder.substring(69, "") + url);
            // The matching call in onPageFinished passes GONE as the second argument, reversing
            // this one.
            setProgressBarVisibility(View.GONE, View.VISIBLE, View.VISIBLE, null);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            logger.debug(StringDecoder.substring(5, ""), StringDecoder.substring(204, "") + url + StringDecoder.substring(114, "") + view.getProgress());
            if (isShowLegalLinks(WebViewActivity.this)) {
                if (view.getTitle() != null) {
                    // The title is lowercased, but the resource text is compared as written, so
                    // only lowercase resource text can match.
                    if (view.getTitle().toLowerCase().contains(WebViewActivity.this.getString(R.string.terms_conditions))) {
                        legalPageLoaded = true;
                    } else if (view.getTitle().toLowerCase().contains(WebViewActivity.this.getString(R.string.privacy_policy))) {
                        legalPageLoaded = true;
                    }
                }
                // At full progress, a page in the legal flow that is not recognised as terms or
                // privacy is replaced by a decoded address and a toast. The comparison with
                // another decoded address keeps that one page from triggering the swap.
                if (view.getProgress() == LOADED && !legalPageLoaded && !url.equalsIgnoreCase(StringDecoder.substring(64, ""))) {
                    view.loadUrl(StringDecoder.substring(6, ""));
                    showServerUnreachableToast();
                }
            }

            setProgressBarVisibility(View.GONE, View.GONE, View.VISIBLE, null);
            updateRightLink(WebViewActivity.this);
            updateButtonLayoutVisibility();
            // Returning focus to the title after every load keeps accessibility focus off the web
            // content.
            WebViewActivity.this.mTitlebarText.requestFocus();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (error != null) {
                logger.debug(StringDecoder.replace("", 3), StringDecoder.replace("", 6) + (error.getDescription()));
            }
            // Errors whose description contains a decoded text are ignored entirely: no
            // replacement page, no error text and no toast.
            if (error != null && error.getDescription() != null && (error.getDescription().toString()).contains(StringDecoder.replace("", 5))) {
                return;
            }
            getWebView(WebViewActivity.this).loadUrl(StringDecoder.replace("", 4));
            // Clearing the flag makes the next finished legal page prove its title again.
            legalPageLoaded = false;
            errorText.setVisibility(View.VISIBLE);
            // Pages in the legal flow get no toast here; others get the server-unreachable toast.
            if (!isShowLegalLinks(WebViewActivity.this)) {
                showServerUnreachableToast();
            }
        }
    }

}
