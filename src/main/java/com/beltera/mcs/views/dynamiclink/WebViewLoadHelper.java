/*
 * Drives loading of a dynamic link into the single shared CardHub web view and reports progress
 * through a CardHubWebViewLoadListener. loadDynamicLinkWebView first waits until
 * DynamicLinkManager reports CardHub initialization, checking once a second for up to ten
 * attempts. It then installs web view callbacks, resolves the URL against the base URL, and either
 * hands post data to the web view's JavaScript interface or calls loadUrl on the main thread. A
 * delayed LoadTimeoutTask hides the loader and shows a timeout message unless a callback cancels
 * it first. The flags errorReported, loadCompleted and initPending are instance state shared by
 * all of these calls, so overlapping loads on one instance see each other's values.
 */
package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.CardHubWebResponseListener;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.uicomponent.CardHubWebView;
import com.beltera.mcs.views.dynamiclink.uicomponent.CardHubWebViewClientCallback;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WebViewLoadHelper {
    /**
     * Delay in milliseconds before LoadTimeoutTask fires, used when loadTimeoutMs is not positive.
     */
    public static final int WEB_LOADING_TIMEOUT = 20000;
    /**
     * Created lazily by getInstance; the public constructor still lets callers build separate
     * instances with their own flags.
     */
    private static WebViewLoadHelper instance;

    // Prevents ui being stuck on loader if something goes wrong
    private int loadTimeoutMs;

    /**
     * Implemented by the host screen: handLoaderPopup(true) shows the loader and false hides it,
     * showErrorMessage receives the text to display, and contentLoaded signals success.
     */
    public interface CardHubWebViewLoadListener {
        void handLoaderPopup(boolean shouldShow);

        void showErrorMessage(String message);

        void contentLoaded();
    }

    /**
     * Handler from the latest scheduleLoadTimeout call; cancelTimeout needs it to remove the
     * pending task.
     */
    Handler handler;
    MCSLogger logger = new MCSLogger();
    
    /**
     * Set by onApiError so that repeated API errors and the timeout task do not report a second
     * error; reset at the start of each real load.
     */
    private boolean errorReported = false;
    /**
     * Reset at the start of each load; cardhubLoaded returns early only when this flag and
     * errorReported are both true.
     */
    private boolean loadCompleted = false;

    // prevents re entry while retry is scheduled
    boolean initPending = false;
    /**
     * Latest LoadTimeoutTask; each scheduleLoadTimeout call overwrites it, so cancelTimeout can
     * remove only the most recent one.
     */
    Runnable timeoutTask = null;

    public WebViewLoadHelper() {
    }

    /**
     * Synchronizes on the class object so concurrent first calls create one instance; the read
     * after the block returns that instance.
     */
    public static WebViewLoadHelper getInstance() {
        synchronized (WebViewLoadHelper.class) {
            if (instance == null)
                instance = new WebViewLoadHelper();
        }
        return instance;
    }

    /**
     * When CardHub is not initialized and no wait is running, it shows the loader and returns. The
     * retry chain then calls this method again with initPending true, so the initialization check
     * is skipped. Otherwise it resets the result flags, installs callbacks, picks one of three
     * load paths and then clears initPending.
     */
    public void loadDynamicLinkWebView(Context context, DynamicLink dynamicLink, final CardHubWebViewLoadListener listener) {

        // Logs a decoded message at the start of every call.
        int logKey = StringDecoder.replace();
        DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace(logKey * 2 % logKey == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(104, ""), 5));

        // To make sure cardhub is initialized properly
        if (!initPending) {
            // The loader shown here stays up through the wait, which is why the later branches
            // show it only when initPending is false.
            if (!DynamicLinkManager.getInstance().isCardHubInitializationSuccess()) {
                listener.handLoaderPopup(true);
                initPending = true;
                waitForCardHub(context, dynamicLink, listener);
                return;
            }
        }
        // Clears the result flags from any earlier load so the timeout task and the callbacks
        // react to this load only.
        errorReported = false;
        loadCompleted = false;
        // Callbacks must be in place before the load starts so that events from this load reach
        // this listener; each call replaces the previous listener on the shared web view.
        setWebViewCallbacks(context, listener);
        String url = dynamicLink.getLinkUrl();
        int prefixKey = StringDecoder.replace();
        // Relative links get the base URL from OnDotAppUtils prepended; URLs that already start
        // with the decoded prefix are used as they are.
        if (!url.startsWith(StringDecoder.replace(prefixKey * 5 % prefixKey != 0
                ? StringDecoder.replace("", 90) : "", 32))) {
            url = OnDotAppUtils.getBaseUrl(context) + url;
        }

        byte[] postParams = dynamicLink.getPostParams();

        int postDataKey = StringDecoder.replace();
        // The post data path is taken only when the URL lacks the decoded marker and postParams
        // holds at least one byte; null or empty post params fall through to the else branch,
        // which loads the URL.
        if (!url.contains(StringDecoder.replace(postDataKey * 5 % postDataKey != 0
                ? StringDecoder.replace("", 8) : "", 198)) && postParams != null && postParams.length > 0) {
            // The bytes are turned into a String with the platform default charset.
            String encodedBytes = new String(postParams);

            int urlLogKey = StringDecoder.replace();
            // Logs the resolved URL first and then the post data.
            DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace(urlLogKey * 2 % urlLogKey != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, "")
                    : "", 1305) + url);
            int paramsLogKey = StringDecoder.replace();
            DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace(paramsLogKey * 2 % paramsLogKey == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(111, ""), 3)
                    + encodedBytes);

            // With an empty decoded string, neither the timeout nor the navigation request is
            // started.
            if (!TextUtils.isEmpty(encodedBytes)) {
                if (!initPending) {
                    listener.handLoaderPopup(true);
                }
                scheduleLoadTimeout(context, listener);
                // Navigation is handed to the web view's JavaScript interface with the post data
                // string instead of a loadUrl call; the result arrives later through cardhubLoaded
                // or onApiError.
                CardHubWebView cardHubWebView = (CardHubWebView) MCSApplicationInitializer.getInstance().getWebAppFeatureWebView();
                cardHubWebView.getJavaScriptInterface().getWebViewNavigationData(encodedBytes);
            }
        } else {
            final String urlToLoad = url;
            int directLoadKey = StringDecoder.replace();
            // URLs containing this decoded marker are loaded without a loader or timeout.
            // contentLoaded is called right away, before the posted load has run.
            if (url.contains(StringDecoder.replace(directLoadKey * 5 % directLoadKey != 0
                    ? StringDecoder.replace("", 70) : "", 17))) {
                // loadUrl is posted to the main looper because WebView methods must be called on
                // the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> loadUrlInWebView(urlToLoad));
                listener.contentLoaded();
            } else {
                int loadLogKey = StringDecoder.replace();
                DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace(loadLogKey * 3 % loadLogKey == 0 ? ""
                        : StringDecoder.replace("", 64), 6));
                if (!initPending) {
                    listener.handLoaderPopup(true);
                }
                // The timeout is scheduled before the load is posted, so the 20 seconds count from
                // this point.
                scheduleLoadTimeout(context, listener);
                new Handler(Looper.getMainLooper()).post(() -> loadUrlInWebViewSafely(urlToLoad));
            }
        }

        // Cleared on every path that reaches this line, so the next call checks CardHub
        // initialization again.
        initPending = false;
    }


    /*
    Loads the url in the shared CardHub web view.
     */
    private static void loadUrlInWebView(String urlToLoad) {
        // Calls loadUrl on the web view held by MCSApplicationInitializer; only
        // ArrayIndexOutOfBoundsException is caught, and any other exception propagates to the
        // posting looper.
        try {
            WebView webView = MCSApplicationInitializer.getInstance().getWebAppFeatureWebView();
            webView.loadUrl(urlToLoad);
        } catch (ArrayIndexOutOfBoundsException ex) {
        }
    }

    /*
    Loads the url in the shared CardHub web view.
     */
    private static void loadUrlInWebViewSafely(String urlToLoad) {
        try {
            WebView webView = MCSApplicationInitializer.getInstance().getWebAppFeatureWebView();
            webView.loadUrl(urlToLoad);
        } catch (ArrayIndexOutOfBoundsException ex) {
        }
    }

    private void waitForCardHub(
            Context context, DynamicLink dynamicLink, CardHubWebViewLoadListener listener) {
        int logKey = StringDecoder.replace();
        DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace(logKey * 2 % logKey != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(26, "") : "", 4));
        // A new counter for each wait means every wait allows up to ten checks.
        AtomicInteger retryCount = new AtomicInteger();
        scheduleRetry(retryCount, context, dynamicLink, listener);
    }

    private void scheduleRetry(AtomicInteger count,
            Context context,
            DynamicLink dynamicLink,
            CardHubWebViewLoadListener listener) {
        try {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one; each check runs one second later on that same thread.
            new Handler().postDelayed(
                    () -> checkCardHubReady(count, context, dynamicLink, listener),
                    1000);
        } catch (ArrayIndexOutOfBoundsException ex) {
            // ignore
        }
    }

    private void scheduleLoadTimeout(Context context, CardHubWebViewLoadListener listener) {
        // The same Looper rule as in scheduleRetry applies here, and a new Handler is created for
        // every load.
        handler = new Handler();
        timeoutTask = new LoadTimeoutTask(listener, context);
        // Example: with loadTimeoutMs at 0, waitTime is 20000, so the task runs 20 seconds after
        // scheduling unless it is canceled.
        int waitTime = (loadTimeoutMs > 0) ? loadTimeoutMs : WEB_LOADING_TIMEOUT;
        handler.postDelayed(timeoutTask, waitTime);
    }

    private void checkCardHubReady(AtomicInteger attempt,
            Context context,
            DynamicLink dynamicLink,
            CardHubWebViewLoadListener listener) {
        try {
            // incrementAndGet makes the first check count 1. Counts 1 through 9 reschedule while
            // CardHub is not ready, and the tenth check, about ten seconds in, proceeds with the
            // load even without reported success.
            int count = attempt.incrementAndGet();
            if (DynamicLinkManager.getInstance().isCardHubInitializationSuccess() || count >= 10) {
                // initPending is still true here, so the re-entered call skips the wait and does
                // not show the loader again.
                loadDynamicLinkWebView(context, dynamicLink, listener);
            } else {
                scheduleRetry(attempt, context, dynamicLink, listener);
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            // ignore
        }
    }

    private void cancelTimeout() {
        // Does nothing before the first timeout is scheduled, and removes only the task from the
        // latest scheduling.
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    // --- Timeout Runnable class ---

    private class LoadTimeoutTask implements Runnable {

        final CardHubWebViewLoadListener listener;
        final Context context;

        LoadTimeoutTask(CardHubWebViewLoadListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void run() {
            // Skips the message when onApiError has already reported; onSslError and cardhubLoaded
            // prevent the message by canceling the task instead.
            if (!errorReported) {
                listener.handLoaderPopup(false);
                listener.showErrorMessage(context.getString(
                        R.string.app_dynamic_link_webapp_loading_timeout_text));
            }
        }
    }

    /*
   To set Web View Client Callbacks.
    */
    private void setWebViewCallbacks(final Context context, final CardHubWebViewLoadListener listener) {
        ((CardHubWebView) MCSApplicationInitializer.getInstance().getWebAppFeatureWebView()).setWebViewClientCallBack(new CardHubWebViewClientCallback() {

            // Stops the timeout so the generic error is the only message shown; errorReported is
            // not set here.
            @Override
            public void onSslError() {
                cancelTimeout();
                listener.handLoaderPopup(false);
                listener.showErrorMessage(context.getString(R.string.app_global_something_went_wrong_text));
            }

            // Required by CardHubWebViewClientCallback but does nothing for dynamic links, like
            // the other empty callbacks below.
            @Override
            public void onNewChromeWindowOpen(Message resultMsg) {

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }


            @Override
            public void onPageStarted() {

            }

            @Override
            public void onPageLoadFinished(int progress) {

            }

            @Override
            public void hideKeyBoard(View view) {

            }

        });

        ((CardHubWebView) MCSApplicationInitializer.getInstance().getWebAppFeatureWebView()).setWebViewResponseListener(new CardHubWebResponseListener() {
            // Left empty; of the response callbacks, only cardhubLoaded, onApiError and
            // onPageClose act.
            @Override
            public void navigateToSDKHome() {

            }

            @Override
            public void registerSMSReceiverForWebApp() {

            }

            @Override
            public void launchVDCFlow(String requestString) {

            }

            // Receives the result of a navigation request as a raw map. Any call that passes the
            // first check hides the loader and cancels the timeout, even with a null map; after
            // that, success or error is chosen from the map's entries.
            @Override
            public void cardhubLoaded(Map cardhubmap) {

                if (errorReported && loadCompleted) {
                    return;
                }

                // Hiding is posted to the main looper so the listener's UI work runs on the UI
                // thread, whatever thread delivers this callback.
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        listener.handLoaderPopup(false);
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        // ignore
                    }
                });
                cancelTimeout();

                if (cardhubmap == null) {
                    return;
                }

                /*
                 * Successfully loaded
                 */
                int containsKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Success needs three things: the decoded key is present, the value under a
                // decoded key is non-null, and that value's text equals a decoded expected string,
                // ignoring case. Then contentLoaded is posted and the error checks are skipped.
                if (cardhubmap.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(30,
                        containsKey * 3 % containsKey == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(107, "")))) {
                    int getKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    if (cardhubmap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(30,
                            getKey * 5 % getKey != 0 ? StringDecoder.replace("", 88) : "")) != null) {
                        int valueKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        String value = cardhubmap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(119,
                                valueKey * 3 % valueKey == 0 ? "" : StringDecoder.replace("", 62))).toString();
                        int expectedKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        if (value.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2035,
                                expectedKey * 5 % expectedKey == 0 ? "" : StringDecoder.replace("", 79)))) {
                            //success case
                            new Handler(Looper.getMainLooper()).post(() -> listener.contentLoaded());
                            return;
                        }
                    }
                }

                /*
                 * error case
                 */
                int errorKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Reached when the success test fails. An error message is shown only if the
                // decoded key exists, a second value is non-null and a third value's text is
                // non-empty; otherwise nothing more is shown beyond hiding the loader.
                if (cardhubmap.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(37,
                        errorKey * 4 % errorKey != 0 ? StringDecoder.replace("", 26) : ""))) {
                    int errorValueKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    if (cardhubmap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(27,
                            errorValueKey * 4 % errorValueKey != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(60, "") : "")) != null) {
                        int errorTextKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        if (!TextUtils.isEmpty(cardhubmap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(69,
                                errorTextKey * 3 % errorTextKey != 0
                                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(111, "")
                                : "")).toString())) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                try {
                                    int messageKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                                    // The message shown is the text of the value under a further
                                    // decoded key.
                                    listener.showErrorMessage(cardhubmap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-25,
                                            messageKey * 5 % messageKey == 0 ? ""
                                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(43, ""))).toString());
                                } catch (ArrayIndexOutOfBoundsException ex) {
                                    // ignore
                                }
                            });
                        }
                    }
                }

            }

            @Override
            public void startGooglePayPushProvisioningState(OndotCard ondotCard) {

            }

            // Only the first API error after a load start is reported, and the flag also stops
            // LoadTimeoutTask from adding a timeout message.
            @Override
            public void onApiError(String message) {
                if (errorReported) {
                    return;
                }
                errorReported = true;

                listener.handLoaderPopup(false);
                cancelTimeout();
                // TextUtils.isEmpty treats null and "" alike, so both fall back to the generic
                // text.
                String errorMessage = TextUtils.isEmpty(message) ? context.getString(R.string.app_global_something_went_wrong_text) : message;
                listener.showErrorMessage(errorMessage);
            }

            @Override
            public void onBackPress() {

            }

            @Override
            public void onMakeCall(String contactNo) {

            }

            @Override
            public void onHideProgress(boolean hide) {

            }

            @Override
            public void onShowContactUs() {

            }

            @Override
            public void onPageClose(boolean refreshDiscoveryProgram) {
                // Finishes the current activity only when the page asks for a refresh and an
                // activity is known; otherwise closing the page does nothing here.
                if (refreshDiscoveryProgram) {
                    if (MCSApplicationInstance.getCurrentActivity() != null) {
                        MCSApplicationInstance.getCurrentActivity().finish();
                    }
                }
            }

            @Override
            public void nativeComponent(String type) {

            }
        });
    }
}
