/*
 * Coordinates a hybrid web card hub shown in one shared WebView. It builds a launch payload from
 * device, user and session values, injects it as JavaScript, and tracks whether the hub has
 * initialized and loaded. One process-wide instance from getInstance holds the state: the
 * cardHubInitialization and cardHubLoaded flags, the launch type, the current dynamic link and
 * view, and a single CountDownTimer. getHybridData starts the load timer unless the launch type is
 * LOAD_AT_LAUNCH, and setCardHubInitialization(true) or setCardHubLoaded(true) cancel it; a loaded
 * hub also opens the hybrid view. resetHybridMode clears the flags, the timer and the WebView so
 * the next launch starts fresh.
 */
package com.beltera.mcs.hybrid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.lifecycle.MutableLiveData;

import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;
import com.beltera.mcs.sdk.internal.CardAppLauncher;
import com.beltera.mcs.sdk.internal.CardAppUserConfigManager;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLogger;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.hybrid.HybridHomeActivity;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HybridManager {

    /**
     * Shared by every caller through getLogger, so log output from helpers uses the same logger.
     */
    private static final MCSLogger logger = new MCSLogger();
    /**
     * Created lazily under the class lock in getInstance and never replaced afterwards.
     */
    private static HybridManager instance = null;
    /**
     * Of these, this class reads or writes only pendingRedirect, which initialize sets back to
     * null.
     */
    private String pendingUrl = "", pendingData = "", pendingRedirect = null, pendingSession = null;
    private DynamicLink currentDynamicLink;
    /**
     * Declared as Object because setCurrentHybridLink accepts any view type alongside its link.
     */
    private Object currentDynamicView;
    public static final String QUERY_AND = "";
    public static final String RESPONSE = "";
    public static final String LINKS = "";
    public static final String HYBRID_INIT = "";
    public static final String HYBRID_LOAD = "";
    boolean initialized = false;
    private boolean homeScreen = false, elanLoginScreen = false;
    /**
     * LiveData copy of cardHubInitialization, updated through setCardHubInitData so observers
     * learn of changes made on any thread.
     */
    private final MutableLiveData cardHubInitData = new MutableLiveData();
    private boolean cardHubInitialization = false, cardHubLoaded = false;
    /**
     * Holds at most one live timer: startTimer cancels the previous one before creating another,
     * and cancelTimer nulls it.
     */
    private CountDownTimer countDownTimer;
    /**
     * The default LAUNCH_ON_DEMAND makes getHybridData start the load timeout; only LOAD_AT_LAUNCH
     * skips it.
     */
    private CardAppLauncher.LaunchExecutionType launchExecutionType = CardAppLauncher.LaunchExecutionType.LAUNCH_ON_DEMAND;

    private Context getAppContext() {
        return MCSApplicationInstance.getInstance();
    }

    public static MCSLogger getLogger() {
        return logger;
    }

    /**
     * These package-level static accessors read a given manager's flags and context without
     * widening the fields' visibility.
     */
    static boolean getCardHubLoadedFlag(HybridManager manager) {
        return manager.cardHubLoaded;
    }

    static boolean getCardHubInitializedFlag(HybridManager manager) {
        return manager.cardHubInitialization;
    }

    static Context getManagerContext(HybridManager manager) {
        return manager.getAppContext();
    }

    /**
     * The lock is taken on every call, so concurrent first calls still produce exactly one
     * instance.
     */
    public static HybridManager getInstance() {
        synchronized(HybridManager.class) {
            if (instance == null) {
                instance = new HybridManager();
            }
        }
        return instance;
    }

    public static final int REQUEST_LOCATION_PERMISSION_ACCESS = 5001;

    /**
     * Percent-encodes non-empty input with Uri.encode, for example "a b" becomes "a%20b"; null or
     * empty input is returned unchanged.
     */
    public String getEncodedString(String object) {

        String resp = object;
        if (!TextUtils.isEmpty(object))
            resp = Uri.encode(object);
        return resp;
    }

    /**
     * Encodes like getEncodedString. When isJsonArray is true it also wraps the encoded text
     * between two decoded fragments, but only if that text is non-empty, so an empty input stays
     * empty.
     */
    public String getEncodedObject(String object, boolean isJsonArray) {

        String resp = object;
        if (!TextUtils.isEmpty(object))
            resp = Uri.encode(object);
        if (isJsonArray && !TextUtils.isEmpty(resp))
            resp = StringDecoder.substring(4, "") +
                    resp + StringDecoder.substring(41, "");
        return resp;
    }

    /**
     * The input must not be null, because replace is called on it directly. The second replacement
     * runs only when the decoded marker appears in the text.
     */
    public String getUnescapedStringValue(String object) {

        String value = object.replace("", StringDecoder.substring(3, ""));
        if (value.contains(StringDecoder.substring(663, "")))
            value = value.replace(StringDecoder.substring(140, ""), StringDecoder.substring(111, ""));
        return value;
    }

    /**
     * The first builder, which repeats the domain, is used only for the debug log. The returned
     * value is the hybrid base domain, then the app_web_url_path resource, then a decoded suffix.
     */
    public static String getWebUrl(Context context) {

        String urlDomain = OnDotAppUtils.getBaseUrlForHybridApp(context);
        String baseUrl = context.getString(R.string.app_web_url_path);
        StringBuilder str = new StringBuilder();
        str.append(StringDecoder.substring(45, ""))
        .append(urlDomain)
        .append(StringDecoder.substring(131, ""))
        .append(urlDomain)
        .append(baseUrl)
        .append(StringDecoder.substring(6, ""));
        logger.debug(StringDecoder.substring(6, ""), str.toString());
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(urlDomain).append("").append(baseUrl).append("").append(StringDecoder.substring(33, ""));
        return strBuilder.toString();
    }

    /**
     * Built from the same domain and path as getWebUrl but with a different suffix. getHybridData
     * sends it as cardUrl.
     */
    public String getRedirectURL(Context context) {

        String urlDomain = OnDotAppUtils.getBaseUrlForHybridApp(context);
        String baseUrl = context.getString(R.string.app_web_url_path);
        StringBuilder str = new StringBuilder();
        str.append(urlDomain)
        .append("")
        .append(baseUrl)
        .append(StringDecoder.substring(6, ""));
        return str.toString();
    }

    public MutableLiveData<Boolean> getCardHubInitData() {
        return cardHubInitData;
    }

    /**
     * postValue is used rather than setValue so this can run off the main thread. Observers
     * receive the latest value, and rapid updates may collapse into one.
     */
    public void setCardHubInitData(Boolean cardHubInitialization) {
        try {
            cardHubInitData.postValue(cardHubInitialization);
        } catch (ArrayIndexOutOfBoundsException ex) {

        }
    }

    public boolean isCardHubInitializationSuccess() {
        return cardHubInitialization;
    }

    /**
     * A true value means initialization arrived in time, so the pending load timeout is cancelled.
     * A false value leaves any running timer alone.
     */
    public void setCardHubInitialization(boolean cardHubInitialization) {
        this.cardHubInitialization = cardHubInitialization;
        setCardHubInitData(cardHubInitialization);
        if (cardHubInitialization) {
            cancelTimer();
        }
    }

    public boolean isCardHubLoaded() {
        return cardHubLoaded;
    }

    /**
     * The flag change, the loading indicator and the view launch all run on the main looper. Until
     * the posted runnable runs, isCardHubLoaded still returns the old value.
     */
    public void setCardHubLoaded(boolean cardHubLoaded) {
        try {

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    HybridManager.this.cardHubLoaded = cardHubLoaded;
                    // The indicator is shown while the hub is not loaded and hidden once it is.
                    CardAppLauncher.getInstance().loadingIndicator(!cardHubLoaded);
                    if (isCardHubLoaded()) {
                        cancelTimer();
                        // Loading complete is the point at which the hybrid screen opens; the
                        // timer is cancelled first so a late timeout cannot fire after the view is
                        // up.
                        launchHybridView();
                    }
                }});
        } catch (ArrayIndexOutOfBoundsException ex){

        }
    }

    /**
     * Clears only the loaded flag. Unlike resetHybridMode, it leaves the timer, the initialization
     * flag and the WebView untouched.
     */
    public void resetCardHubLoaded() {
        try {
            cardHubLoaded = false;
        }
        catch (ArrayIndexOutOfBoundsException ex) { }

    }

    /**
     * The link and its view are always replaced together, so the getters return a matching pair.
     */
    public void setCurrentHybridLink(DynamicLink currentDynamicLink, Object dynamicLinkView) {
        try {
            this.currentDynamicLink = currentDynamicLink;
            this.currentDynamicView = dynamicLinkView;
        }
        catch (ArrayIndexOutOfBoundsException ex) {

        }
    }

    /**
     * Resets to LAUNCH_ON_DEMAND; loadJSData relies on this so that its getHybridData call starts
     * the load timeout.
     */
    public void setLaunchExecutionType() {
        try {
            setLaunchExecutionType(CardAppLauncher.LaunchExecutionType.LAUNCH_ON_DEMAND);
        }
        catch (ArrayIndexOutOfBoundsException ex) {

        }
    }

    public void setLaunchExecutionType(CardAppLauncher.LaunchExecutionType type) {
        try {
            this.launchExecutionType = type;
        }
        catch (ArrayIndexOutOfBoundsException ex) {

        }
    }

    public void setHomeScreen(boolean homeScreen) {
        try {
            this.homeScreen = homeScreen;
        }
        catch (ArrayIndexOutOfBoundsException ex) {

        }
    }

    public void setElanLoginScreen(boolean elanLoginScreen) {
        try {
            this.elanLoginScreen = elanLoginScreen;
        }
        catch (ArrayIndexOutOfBoundsException ex) {

        }
    }

    public boolean isHomeScreen() {
        return homeScreen;
    }

    public boolean isElanLoginScreen() {
        return elanLoginScreen;
    }

    public DynamicLink getCurrentDynamicLick() {
        return currentDynamicLink;
    }

    public Object getCurrentDynamicView() {
        return currentDynamicView;
    }

    /**
     * Returns the shared hybrid WebView held by the application initializer; the result can be
     * null, and callers here check for that.
     */
    public static WebView getWebView() {
        WebView webView = null;
        try {
            webView = MCSApplicationInitializer.getInstance().getHybridView();
        }
        catch(ArrayIndexOutOfBoundsException ex) {

        }
        return webView;
    }

    /**
     * A null url gives "". If the decoded pattern matches, the first capture group is returned;
     * otherwise the url is returned with a decoded fragment removed.
     */
    public static String getBaseURL(String url) {
        String baseUrl = "";
        if (url != null) {
            String pattern = StringDecoder.substring(4, "");
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(url);
            if (m.find()) {
                String swipeUrl = m.group(1);
                baseUrl = swipeUrl + "";
            } else {
                url = url.replace(StringDecoder.substring(6, ""), "");
                baseUrl = url;
            }
        }
        return baseUrl;

    }

    public static boolean isHybridSupported(Context context) {
        return OnDotAppUtils.isSDKHybridApp(context);
    }

    /**
     * Returns null for null input, for input equal to the decoded sentinel, or when JSON parsing
     * throws IOException, which is logged. Otherwise returns the parsed map.
     */
    public Map<String, Object> getResponseMap(String responseString) {
        if (responseString  != null && !responseString.equals(StringDecoder.replace("", 5))) {
            try {
                Map<String, Object> responseMap = OndotJSONUtils.toMap(responseString);
                return responseMap;
            }
            catch (IOException ex) {
                DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace("", -89) + ex.getMessage());
            }
        }
        return null;
    }

    /**
     * Places path between two decoded fragments to form the message sent to the web layer.
     */
    public static String getSessionErrorData(String path, int errorCode, String errorMessage) {

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.replace("", 6))
        .append(path)
        .append(StringDecoder.replace("", 6));
        return builder.toString();
    }

    /**
     * The boolean is appended as the text true or false between two decoded fragments.
     */
    public static String updateTheme(boolean isDarkTheme) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.replace("", -101))
               .append(isDarkTheme)
               .append(StringDecoder.replace("", 4));
        return builder.toString();

    }

    /**
     * Collects the device id, decoded subscriber credentials, app token, FI token, redirect URL,
     * SSO payload, session id and dark-mode flag into one payload string. As a side effect it
     * starts the load timer unless the launch type is LOAD_AT_LAUNCH, so every call restarts the
     * timeout.
     */
    public String getHybridData(Context context) {

        String uuid = "";
        String serverName = "";
        String fiToken = "";
        int loadTimeOut = 45;
        String linkSessionId ="";
        String ondotSessionId = "";
        String cardUrl = "";
        boolean enableDarkMode = false;
        uuid = OnDotApiUtils.getDeviceUniqueId(context);
        MCSUserModel model = MCSUserModel.getSharedInstance(context);
        String mode= OnDotApiUtils.decode(model.getUniqueSubscriberCredentials());
        serverName = OnDotApiUtils.getAppToken(context);
        fiToken = MCSUserModel.getSharedInstance(context).getFiToken();
        cardUrl = getRedirectURL(context);

        // The SSO payload from the user configuration is preferred. If the configuration is absent
        // or the payload is empty, the value falls back to the dynamic link manager.
        if (CardAppUserConfigManager.getInstance() != null && CardAppUserConfigManager.getInstance().getCardAppUserConfiguration() != null) {
            linkSessionId = CardAppUserConfigManager.getInstance().getCardAppUserConfiguration().getSsoPayload();
        }
        if (TextUtils.isEmpty(linkSessionId))
            linkSessionId = DynamicLinkManager.getInstance().getSSOPayload();

        // ondotSessionId stays empty unless the configuration supplies a non-empty value.
        if (CardAppUserConfigManager.getInstance() != null && !TextUtils.isEmpty(CardAppUserConfigManager.getInstance().getCardAppUserConfiguration().getOndotSessionId()))
            ondotSessionId = CardAppUserConfigManager.getInstance().getCardAppUserConfiguration().getOndotSessionId();

        enableDarkMode = DeviceUtils.isDarkModeEnabled(context);
        // If the resource lookup fails for any reason, the 45-second default stays in place.
        try {
            loadTimeOut = context.getResources().getInteger(R.integer.app_hybrid_loadTime_value);
        }
        catch (Exception ex) { }
        if (!isLoadAtLaunch()) {
            startTimer(loadTimeOut, StringDecoder.replace("", -23));
        }
        // The value is true when the host app does not support navigation, the same case in which
        // launchHybridView starts HybridHomeActivity instead of handing over a fragment.
        boolean isNavigable = !CardAppSDK.isNavigationSupported();
        StringBuilder builder = new StringBuilder();
        // mode, uuid and enableDarkMode are each appended twice, under two different decoded
        // fragments.
        builder.append(StringDecoder.replace("", 160))
                .append(linkSessionId)
                .append(StringDecoder.replace("", 2279))
                .append(ondotSessionId)
                .append(StringDecoder.replace("", 9))
                .append(mode)
                .append(StringDecoder.replace("", 112))
                .append(cardUrl)
                .append(fiToken)
                .append(StringDecoder.replace("", 6))
                .append(serverName)
                .append(StringDecoder.replace("", 134))
                .append(mode)
                .append(StringDecoder.replace("", 1161))
                .append(isNavigable)
                .append(StringDecoder.replace("", 375))
                .append(uuid)
                .append(StringDecoder.replace("", -74))
                .append(uuid)
                .append(StringDecoder.replace("", 161))
                .append(enableDarkMode)
                .append(StringDecoder.replace("", 31))
                .append(enableDarkMode)
                .append(StringDecoder.replace("", 1617));
        return builder.toString();
    }

    /**
     * loadTimer is in seconds and is converted to milliseconds, ticking every 2000 ms; for
     * example, 45 gives a 45000 ms countdown. Any earlier timer is cancelled first, so only one
     * timeout runs at a time.
     */
    public void startTimer(int loadTimer, String format) {
        logger.debug(StringDecoder.replace("", 1575), StringDecoder.replace("", -19) + loadTimer + StringDecoder.replace("", -5) + format);
        cancelTimer();
        countDownTimer = new CardAppTimeoutTimer(this, loadTimer * 1000L, 2000L, format);
        countDownTimer.start();
    }

    /**
     * Can be called repeatedly: once the timer is cancelled and nulled, later calls only log.
     */
    public void cancelTimer() {
        logger.debug(StringDecoder.substring(112, ""), StringDecoder.substring(3, ""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * Returns true only when the response parses and its nested error map holds the checked key
     * with a value that matches the decoded text, ignoring case. Every other outcome logs and
     * returns false.
     */
    public boolean isVersionFailureResponse(String response) {
        Map<String, Object> responseMap = getResponseMap(response);
        if (responseMap != null) {
            Map<String, Object> linkErrorMap = (Map<String, Object>) responseMap.get(StringDecoder.substring(3843, ""));
            if (linkErrorMap != null && linkErrorMap.containsKey(StringDecoder.substring(1221, ""))) {
                if (linkErrorMap.get(StringDecoder.substring(177, "")).toString().equalsIgnoreCase(StringDecoder.substring(153, ""))) {
                    return true;
                }
            }
            DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.substring(99, ""));
        }
        else {
            DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.substring(575, ""));
        }

        return false;
    }

    /**
     * clearCache(true) also removes disk-cached files, so the next load fetches everything again.
     */
    private void clearWebView() {
        WebView webView = getWebView();
        logger.debug(StringDecoder.replace("", 53), StringDecoder.replace("", 5) + webView);
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
        }
    }

    /**
     * Both flags and the timer are cleared before the WebView, so a failure while clearing the
     * view still leaves the state reset. Exceptions are logged, not thrown.
     */
    public void resetHybridMode () {

        try {
            cardHubLoaded = false;
            this.cardHubInitialization = false;
            cancelTimer();
            clearWebView();
        }
        catch (Exception ex) {
            logger.error(StringDecoder.replace("", 129), StringDecoder.replace("", 989) + ex.getMessage());
        }
    }

    private boolean isLoadAtLaunch() {

        boolean isLoadAtLaunch = false;
        try {

            isLoadAtLaunch = launchExecutionType == CardAppLauncher.LaunchExecutionType.LOAD_AT_LAUNCH;

        }
        catch (ArrayIndexOutOfBoundsException ex) {}
        return isLoadAtLaunch;
    }

    /**
     * Forces LAUNCH_ON_DEMAND first, so the payload build starts the timeout. The payload is
     * encoded without array wrapping and placed between two decoded script fragments. Any failure
     * is swallowed.
     */
    public void loadJSData () {

        try {
            DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.substring(2907, ""));
            setLaunchExecutionType();
            String data = getHybridData(getAppContext());
            DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.substring(6, ""));
            DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.substring(1375, ""));
            String javaScript = StringDecoder.substring(1197, "") + DynamicLinkManager.getInstance().getEncodedObject(data, false) + StringDecoder.substring(63, "");
            postJavascript(javaScript, getWebView());
        }
        catch (Exception ignored) {
        }
    }


    /**
     * The type is stored before getHybridData so that LOAD_AT_LAUNCH skips starting the timer. For
     * that type, the cancel after posting also stops a timer started earlier, for example by
     * initHybridWebApp.
     */
    public void loadHybridApp (CardAppLauncher.LaunchExecutionType type) {
        try {
            logger.debug(StringDecoder.substring(21, ""), StringDecoder.substring(54, "") + type);
            launchExecutionType =  type;
            String data = getHybridData(getAppContext());
            String javaScript = StringDecoder.substring(83, "") + DynamicLinkManager.getInstance().getEncodedObject(data, false) + StringDecoder.substring(-70, "");
            postJavascript(javaScript, getWebView());
            if (launchExecutionType == CardAppLauncher.LaunchExecutionType.LOAD_AT_LAUNCH)
                cancelTimer();
        }
        catch (Exception ex) {
            logger.debug(StringDecoder.substring(1425, ""), StringDecoder.substring(6, "") + ex.getMessage());
        }
    }

    /**
     * POSTs the bytes to urlString in the shared WebView. The timeout starts even if the post
     * throws, so a failed load still ends in the timer's handling.
     */
    public void initHybridWebApp (Context context, String urlString, byte[] data) {
        try {
            WebView view = MCSApplicationInitializer.getInstance().getHybridView();
            view.postUrl(urlString, data);
        }
        catch (Exception ex) {
            logger.debug(StringDecoder.replace("", 48), StringDecoder.replace("", -14) + ex.getMessage());
        }
        int loadTimeOut = 45;
        try {
            loadTimeOut = context.getResources().getInteger(R.integer.app_hybrid_loadTime_value);
        }
        catch (Exception ex) {}
        // Uses the same resource-based timeout as getHybridData, falling back to 45 seconds.
        startTimer(loadTimeOut, StringDecoder.replace("", 2183));
    }

    /**
     * Acts only for SDK hybrid apps. With navigation support it passes CardAppScreenParams(4) to
     * the landing page decider. Otherwise it starts HybridHomeActivity with
     * FLAG_ACTIVITY_NEW_TASK, which is required because the context is the application, not an
     * activity. onLaunchCompleted is then called in both cases.
     */
    public void launchHybridView() {
        DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.substring(-73, ""));
        try {

            if (OnDotAppUtils.isSDKHybridApp(MCSApplicationInstance.getInstance())) {
                if (CardAppSDK.isNavigationSupported()) {
                    LandingPageDecider.handleNextFragment(new CardAppScreenParams(4));
                }
                else {
                    Intent linkHomeIntent = new Intent(MCSApplicationInstance.getInstance(), HybridHomeActivity.class);
                    linkHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MCSApplicationInstance.getInstance().startActivity(linkHomeIntent);
                }
                CardAppSDK.getInstance().onLaunchCompleted(MCSApplicationInstance.getInstance());
            }
        }
        catch (CardAppNotInitializedException e) { }
    }

    /**
     * Synchronized so the flag and pendingRedirect are reset together; it leaves the load flags
     * and the timer as they are.
     */
    public synchronized void initialize() {
        DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.substring(1539, ""));
        if (initialized) {
            initialized = false;
        }
        this.pendingRedirect = null;
    }

    /**
     * Formats the visibility flag, the keyboard value and the animation value in that order
     * between decoded fragments.
     */
    public static String getKeyboardData (int keyboard, int animation, boolean isShowing) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.replace("", 741))
                .append(isShowing)
                .append(StringDecoder.replace("", 58))
                .append(keyboard)
                .append(StringDecoder.replace("", 182))
                .append(animation)
                .append(StringDecoder.replace("", 5));
        return builder.toString();
    }

    // Runs the script in the web view on the main thread.
    private void postJavascript(String javascript, WebView webview) {
        logger.debug(StringDecoder.replace("", 211), StringDecoder.replace("", -3) + StringDecoder.replace("", 35) + webview);
        // A null view or an empty script is dropped silently. A zero delay still defers the call
        // to a later main-loop turn, even when it is made from the main thread.
        if (webview != null && !TextUtils.isEmpty(javascript)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(webview, javascript);
                }
            }, 0);

        }
    }

    /**
     * Passes a null callback, so any value the script returns is discarded.
     */
    private static void evaluateJavascript(WebView webView, String javaScript) {
        try {
            webView.evaluateJavascript(javaScript, null);
        }
        catch (ArrayIndexOutOfBoundsException ex) {

        }
    }
}
