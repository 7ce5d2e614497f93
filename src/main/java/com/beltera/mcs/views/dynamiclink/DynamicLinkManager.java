/*
 * DynamicLinkManager is a process-wide singleton that runs JavaScript in the application's
 * dynamic-link WebView to request links for cards, payments, subscribers, transactions and
 * confirmation pages. It sends each result through handleDynamicLinksResponse into a
 * DynamicLinkPageStructureOperation, and reads stored links and page groups back from content
 * providers into DynamicLink and DynamicLinkPageGroup objects. It also turns page reference ids
 * into Android navigation and Google Pay push provisioning. The order of calls matters:
 * initialize() clears isProcessing and posts a first script, and link requests in
 * postLinkOperation are dropped until that script's result passes isSuccessResponse. Several
 * listener fields hold the callers of the different request kinds, and notification data is
 * consumed the first time buildPayload runs.
 */
package com.beltera.mcs.views.dynamiclink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.api.connector.DatabaseOperationNavigator;
import com.beltera.mcs.api_utils.ApiUtil;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.DynamicLinksPageStructureProvider;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.database.TransactionDetailDataProvider;
import com.beltera.mcs.database.operation.DynamicLinkPageStructureOperation;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotVolleyHttpHandler;
import com.beltera.mcs.interfaces.CardHubWebResponseListener;
import com.beltera.mcs.interfaces.MCSApiResponseListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.multilingual.LanguageHelper;
import com.beltera.mcs.push.utils.PushUtility;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.spendinsights.view.MySpendActivity;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.DeviceUuidFactory;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.AppSettingsActivity;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.MessagesActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.cards.CardDataHelper;
import com.beltera.mcs.views.dynamiclink.uicomponent.CardHubWebView;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkAPIActionListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkActionRowComponent;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkBannerPanelComponent;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkOverlayComponent;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.reflect.TypeToken;
import util.StringHelper;

/**
 * Manager class for dynamic data and web
 * DynamicLinkManager handles all dynamic link operations
 * Class to manage and perform the Dynamic Link Operations
 * DynamicLinkManager: Manages dynamic link state and operations
 */

public class DynamicLinkManager {
    // region internal parameters
    public static final String LINKS = "";
    public static final String PAGE_STRUCTURE = "";
    public static final String QUERY_AND = "";
    public static final String RESPONSE = "";
    private static final String logPrefix = "";
    /**
     * Lazily created by getInstance under the class lock; static helpers such as
     * addCardToGooglePaySafely reach the manager through getInstance rather than a captured
     * reference.
     */
    private static DynamicLinkManager instance;
    /**
     * Set together with currentDynamicLink by setCurrentDynamicLick. saveDynamicLinkData and
     * updateDynamicView check its runtime type to choose which component's update method to call,
     * and a null view means no view refresh is posted.
     */
    private Object currentDynamicView;

    /**
     * The link the user last acted on; handlePostActionDialog reads it to decide between closing
     * the page, navigating, showing a dialog or running the post action directly.
     */
    private DynamicLink currentDynamicLink;

    /**
     * Set by setNotificationDataForSDK and cleared by buildPayload and clearPushData. While true,
     * setCardHubInitialization(true) starts getPushPayloadHandler so the stored notification is
     * replayed into the web view.
     */
    private boolean hasNotificationData = false;
    /**
     * Holds the caller's map by reference (setNotificationDataForSDK does not copy it), so the
     * clear() in buildPayload also empties the map the caller passed in.
     */
    private Map notificationData;

    /**
     * Last app token read from the deployment configuration; fetchAppToken keeps returning the
     * previous value when the configuration is absent.
     */
    private String appToken = "";
    /**
     * Created lazily by fetchCardList from MCSApiHandler.getSharedInstance and reused afterwards.
     */
    private MCSApiHandler apiHandler;
    /**
     * Listener stored by getLinksForTransactions; handleDynamicLinksResponse selects it for one of
     * the internal chain names.
     */
    private DynamicLinkListCompleteListener listCompleteListener;
    /**
     * Listener stored by getLinksForAllCards and cleared by cleanUp; selected by
     * handleDynamicLinksResponse for the first internal chain name it tests.
     */
    private DynamicLinkListCompleteListener completeListener;
    /**
     * Listener stored by getLinksForPayments and selected for the second internal chain name.
     */
    private DynamicLinkListCompleteListener completeListener2;
    /**
     * Listener stored by getLinksForConfirmationPage; three different chain names in
     * handleDynamicLinksResponse all resolve to this one field.
     */
    private DynamicLinkListCompleteListener confirmationListener;
    /**
     * Listener stored by getLinksForSubscriber and cleared by clearSettingsListener.
     */
    private DynamicLinkListCompleteListener retryListener;
    /**
     * Receives DynamicLink objects built from push payload responses in handlePushPayLoadResponse;
     * nothing is delivered while it is null.
     */
    private DynamicLinkWebViewLaunchListener webViewLaunchListener;
    /**
     * Cached FI token; getFiToken refreshes it from the user model or the deployment configuration
     * and otherwise returns the cached value.
     */
    private String fiToken = "";
    /**
     * Non-empty value makes getPushPayloadHandler build and run a push script; getPushLinkId reads
     * it through getPushOpCode.
     */
    private String pushOpCode;
    /**
     * Fallback source for buildPayload when no SDK notification data is pending; its data map is
     * serialized with Gson.
     */
    private RemoteMessage remoteMessage;
    /**
     * JSON of the credentials map from the CardHub init response, written in
     * handleCardHubWebViewInitResponse and reset to null by initialize. getTransactionDetailData
     * uses it as the second selection argument, so transaction rows are looked up per cached
     * value.
     */
    private String cachedOpId = null;
    /**
     * Added to the request parameters in buildRequestParams only when non-empty.
     */
    private String ssoPayload = null;
    /**
     * Gate for postLinkOperation: while false, link requests are silently dropped, not queued.
     * Within this class it is set true by processLinksResponse on a successful initial response
     * and reset by initialize.
     */
    boolean isProcessing = false;

    /**
     * Set by setCardHubInitialization; setting it true while notification data is pending triggers
     * the push payload script.
     */
    private boolean cardHubInitializationSuccess = false;
    /**
     * Stored and returned only; nothing in this class branches on it.
     */
    private boolean cdFragmentActive = false;
    private String currentPageId = "";
    private String currentText = "";
    // endregion

    public void addCardToGooglePay(Context context, CardHubWebResponseListener addToWalletResponseListener, String jsonString) {
        // Reads the feature switches for the given context; the guard and seed arithmetic below
        // only pick the arguments StringDecoder uses to produce the feature name.
        SystemConfig systemConfig = SystemConfig.getSharedInstance(context);
        int flag = Integer.parseInt("");
        int seed = 1;
        int mode;
        int offset;
        if (flag != 0) {
            mode = 6;
            offset = 1;
        } else {
            mode = 3;
            offset = 3;
        }
        if (mode != 0) {
            seed = StringDecoder.substring();
        }
        // Both the feature switch and an installed Google Pay app are required before the card is
        // read. The four-argument overload repeats both checks, so relaxing one here has no effect
        // unless it is relaxed there too.
        if (systemConfig.isFeatureEnable(StringDecoder.substring(offset,
                seed * 2 % seed == 0 ? ""
                : StringDecoder.substring(10, "")))
                && PushProvisioningHelper.isGooglePayAppInstalled(context)) {
            try {
                // jsonString is first turned into an OndotCard and then passed again as the raw
                // text, so the overload can read the nested JSON for the card's pno value.
                addCardToGooglePay(context, addToWalletResponseListener, jsonString, DynamicLinkPageDataUtils.getOndotCard(jsonString));
            } catch (Exception e) {
                // card could not be read; nothing is added
            }
        }
    }

    //Helper methods
    private static void resetWebView(Context context) {
        // Rebuilds the WebView held by MCSApplicationInitializer; it is posted to the main thread
        // by handleCardHubWebViewInitResponse, and a RuntimeException here is dropped instead of
        // crashing that message.
        try {
            MCSApplicationInitializer.getInstance().resetWebViewInstance(context);
        } catch (RuntimeException e) {
            // ignored
        }
    }

    /**
     * Runs a link-request script in the dynamic-link WebView and feeds the JavaScript result to
     * handleResponseSilently. Traced from postLinkOperation: opId carries the first id the link
     * method passed (card id or scheme) and ends up as apiChainName, and pageId ends up as
     * handleDynamicLinksResponse's pageId. If getDynamicWebView returned null, the resulting
     * NullPointerException lands in the same catch, so nothing runs and the listener is not
     * called.
     */
    private void evaluateAndHandle(String script, String opId, String pageId, DynamicLinkListCompleteListener listener) {
        try {
            getDynamicWebView().evaluateJavascript(script, value -> handleResponseSilently(opId, pageId, value, listener));
        } catch (RuntimeException e) {
            // ignored
        }
    }

    /**
     * Runs the initial script posted by initialize; its result decides in processLinksResponse
     * whether later link requests are allowed.
     */
    private void evaluateAndProcessLinks(String script) {
        try {
            getDynamicWebView().evaluateJavascript(script, raw -> processLinksResponse(raw));
        } catch (RuntimeException e) {
            // ignored
        }
    }

    /**
     * Callback for scripts launched by launchDynamicLinkUrl. The script result passed in is not
     * read; the StringDecoder calls here return values that are discarded.
     */
    private static void onScriptEvaluated(String result) {
        int flag = Integer.parseInt("");
        int seed = 1;
        int mode;
        int offset;
        if (flag != 0) {
            mode = 11;
            offset = 1;
        } else {
            offset = 34;
            mode = 10;
        }
        if (mode != 0) {
            seed = StringDecoder.substring();
        }
        StringDecoder.substring(offset,
                seed * 3 % seed != 0 ? StringDecoder.substring(95, "")
                : "");
        Integer.parseInt("");
    }

    /**
     * Runs a script and routes its result to onScriptEvaluated, which ignores it, so this is
     * effectively fire-and-forget.
     */
    private void evaluateAndLog(String script) {
        try {
            getDynamicWebView().evaluateJavascript(script, value -> onScriptEvaluated(value));
        } catch (RuntimeException e) {
            // ignored
        }
    }

    private String getCachedOpId() {
        return cachedOpId;
    }

    /**
     * Uses the application object rather than an activity, so content resolvers and preferences
     * work even when no activity is in the foreground.
     */
    private Context getAppContext() {
        return MCSApplicationInstance.getInstance();
    }

    /**
     * Returns null if the factory fails; buildRequestParams then stores null under the device key
     * instead of aborting.
     */
    private String getDeviceUuid() {
        try {
            final DeviceUuidFactory uuidFactory = new DeviceUuidFactory(getAppContext());
            return uuidFactory.getDeviceUuid().toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Picks the push payload in priority order: pending SDK notification data, then the remote
     * message's data, then the default branch value. A non-empty result is URI-encoded with
     * getEncodedString.
     */
    private String buildPayload() {
        Map data;
        String payload;
        // The assignment inside the condition reads notificationData once, so a null map goes to
        // the remote-message branch instead of throwing.
        if (hasNotificationData && (data = notificationData) != null && !data.isEmpty()) {
            final Gson gson = new Gson();
            // The guard value decides whether the notification map is serialized; the serializing
            // branch also sets mode so that manager is bound to this.
            int flag = Integer.parseInt("");
            DynamicLinkManager manager = null;
            int mode;
            if (flag != 0) {
                mode = 6;
                payload = null;
            } else {
                payload = gson.toJson(notificationData);
                mode = 11;
            }
            if (mode != 0) {
                manager = this;
            } else {
                payload = null;
            }
            // Notification data is one-shot: the flag and the map are cleared here, so whichever
            // of initialize or getPushPayloadHandler calls buildPayload first consumes it.
            manager.hasNotificationData = false;
            notificationData.clear();
        } else if (getRemoteMessage() != null) {
            final Gson gson = new Gson();
            payload = gson.toJson(getRemoteMessage().getData());
        } else {
            payload = "";
        }
        // Encoding is skipped for null or empty payloads, so callers get them unchanged.
        return !TextUtils.isEmpty(payload) ? getEncodedString(payload) : payload;
    }

    /**
     * In app mode the token comes from the user model; in SDK mode it comes from the deployment
     * configuration when one exists; otherwise the cached fiToken is returned unchanged.
     */
    private String getFiToken() {
        try {
            if (!OnDotAppUtils.isSDKMode()) {
                fiToken = MCSUserModel.getSharedInstance(getAppContext()).getFiToken();
            } else if (CardAppDeploymentConfigManager.getInstance() != null
                    && CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration() != null) {
                fiToken = CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken();
            }
            return fiToken;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Main-looper handler used to move work onto the UI thread; null only if Handler construction
     * throws.
     */
    private Handler createMainHandler() {
        try {
            return new Handler(Looper.getMainLooper());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Builds the navigation payload sent by resetCardHubHiddenInitialization: a map of
     * credentials, FI token, app token, session id, device UUID, language, dynamic link version,
     * base URL, app version and an optional SSO payload. It is turned into JSON, URI-encoded,
     * unescaped by getUnescapedStringValue, and wrapped between a prefix and a suffix.
     */
    private String buildRequestParams() {
        DynamicLinkManager manager = this;
        // Raw HashMap: null values from failing getters are stored as-is and later written into
        // the JSON by convertMapToJsonString.
        final Map dataMap = new HashMap();
        // Each key below comes from StringDecoder; the seed arithmetic only selects the second
        // argument passed to it.
        int credentialsSeed = StringDecoder.substring();
        dataMap.put(StringDecoder.substring(2331,
                credentialsSeed * 5 % credentialsSeed == 0 ? ""
                : StringDecoder.replace("", 44)), getCredentials());
        int fiTokenSeed = StringDecoder.substring();
        dataMap.put(StringDecoder.substring(25,
                fiTokenSeed * 3 % fiTokenSeed == 0 ? ""
                : StringDecoder.substring(40, "")), getFiToken());
        int appTokenSeed = StringDecoder.substring();
        dataMap.put(StringDecoder.substring(3,
                appTokenSeed * 2 % appTokenSeed != 0 ? StringDecoder.replace("", 46) : ""),
                fetchAppToken());
        int sessionSeed = StringDecoder.substring();
        dataMap.put(StringDecoder.substring(4,
                sessionSeed * 4 % sessionSeed != 0
                ? StringDecoder.substring(102, "")
                : ""), getSessionId());
        int deviceSeed = StringDecoder.substring();
        dataMap.put(StringDecoder.substring(5,
                deviceSeed * 3 % deviceSeed == 0 ? ""
                : StringDecoder.substring(46, "")), getDeviceUuid());
        int localeSeed = StringDecoder.substring();
        dataMap.put(StringDecoder.substring(5,
                localeSeed * 3 % localeSeed == 0 ? ""
                : StringDecoder.substring(12, "")),
                LanguageHelper.getLanguageHelper().getLanguageFromPref(MCSApplicationInstance.getInstance()));
        int linkVersionSeed = StringDecoder.substring();
        dataMap.put(StringDecoder.substring(217,
                linkVersionSeed * 5 % linkVersionSeed == 0 ? ""
                : StringDecoder.substring(38, "")), getDynamicLinkVersion());
        int baseUrlSeed = StringDecoder.substring();
        dataMap.put(StringDecoder.substring(-11,
                baseUrlSeed * 3 % baseUrlSeed == 0 ? ""
                : StringDecoder.replace("", 56)), getBaseUrl());
        int appVersionSeed = StringDecoder.substring();
        dataMap.put(StringDecoder.substring(115,
                appVersionSeed * 2 % appVersionSeed != 0 ? StringDecoder.substring(45, "")
                : ""), getAppVersion());
        // The SSO entry is added only when setSSOPayload stored a non-empty value.
        if (!TextUtils.isEmpty(getSSOPayload())) {
            int ssoSeed = StringDecoder.substring();
            dataMap.put(StringDecoder.substring(4,
                    ssoSeed * 5 % ssoSeed != 0
                    ? StringDecoder.substring(85, "")
                    : ""), getSSOPayload());
        }
        // This builder holds only the log prefix; the payload itself is assembled in bld further
        // down.
        final StringBuilder sb = new StringBuilder();
        String parseText = "";
        int prefixMode = Integer.parseInt("");
        int state = 10;
        int suffixSeed = 1;
        int seedMode;
        int prefixOffset;
        if (prefixMode != 0) {
            seedMode = 9;
            prefixOffset = 1;
        } else {
            prefixOffset = 225;
            seedMode = 10;
        }
        int prefixSeed;
        if (seedMode != 0) {
            prefixSeed = StringDecoder.substring();
        } else {
            prefixSeed = 1;
        }
        String logText = StringDecoder.substring(prefixOffset,
                prefixSeed * 3 % prefixSeed != 0
                ? StringDecoder.replace("", 109)
                : "");
        int logMode = Integer.parseInt("");
        int suffixFactor = 11;
        String emptyText = "";
        int step = 2;
        String numberText;
        int logStep;
        if (logMode != 0) {
            numberText = "";
            logStep = 11;
        } else {
            numberText = "";
            logStep = 2;
        }
        if (logStep != 0) {
            // the request parameters hold credentials and tokens, so only the prefix is logged
            DynamicLinkLogger.printDynamicLinkLogs(sb.append(logText).toString());
            numberText = "";
        }
        // The guard decides whether bld is created; the prefix, encoded body and suffix are
        // appended to the builder created in this branch.
        int builderMode = Integer.parseInt(numberText);
        String encoded = null;
        StringBuilder bld;
        if (builderMode != 0) {
            bld = null;
            step = 10;
        } else {
            bld = new StringBuilder();
            numberText = "";
        }
        int bodySeed;
        int bodyDivisor;
        int bodyFactor;
        if (Integer.parseInt(step != 0 ? "" : numberText) != 0) {
            bodySeed = 1;
            bodyDivisor = 1;
            bodyFactor = 1;
        } else {
            bodySeed = StringDecoder.substring();
            bodyFactor = 5;
            bodyDivisor = bodySeed;
        }
        // Prefix that precedes the encoded JSON in the returned payload.
        String bodyPrefix = StringDecoder.substring(4,
                bodySeed * bodyFactor % bodyDivisor != 0 ? StringDecoder.substring(61, "")
                : "");
        if (Integer.parseInt("") != 0) {
            state = 5;
            emptyText = "";
            manager = null;
        } else {
            bld.append(bodyPrefix);
        }
        if (state != 0) {
            // The map becomes JSON and is then URI-encoded, so characters such as spaces and
            // quotes become percent escapes before the unescape step.
            encoded = manager.getEncodedString(OnDotAppUtils.convertMapToJsonString(dataMap));
            state = 0;
        } else {
            state += 15;
            parseText = emptyText;
        }
        if (Integer.parseInt(parseText) != 0) {
            state += 13;
            suffixFactor = 0;
        } else {
            // getUnescapedStringValue applies its replacements to the encoded text before it is
            // appended, so the payload is not plain URI encoding.
            bld.append(manager.getUnescapedStringValue(encoded));
            state += 3;
        }
        int suffixOffset;
        if (state != 0) {
            suffixSeed = StringDecoder.substring();
            suffixOffset = suffixFactor * 29;
        } else {
            suffixOffset = 1;
        }
        // The suffix closes the payload; the final string is prefix + processed JSON + suffix.
        return bld.append(StringDecoder.substring(suffixOffset,
                suffixSeed * 4 % suffixSeed != 0 ? StringDecoder.substring(36, "") : "")).toString();
    }

    /**
     * Session id from the shared user model; null if the model cannot be read.
     */
    private String getSessionId() {
        try {
            return MCSUserModel.getSharedInstance(getAppContext()).getOndotSessionId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Subscriber credentials from the user model; null on failure, which buildRequestParams stores
     * as a null map value.
     */
    private String getCredentials() {
        try {
            return MCSUserModel.getSharedInstance(getAppContext()).getUniqueSubscriberCredentials();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The feature WebView used for postUrl and for the CardHub JavaScript interface, as distinct
     * from the dynamic-link WebView used for evaluateJavascript.
     */
    private WebView getFeatureWebView() {
        try {
            return MCSApplicationInitializer.getInstance().getWebAppFeatureWebView();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The WebView that evaluates link scripts; null on failure, which callers turn into a caught
     * NullPointerException.
     */
    private WebView getDynamicWebView() {
        try {
            return MCSApplicationInitializer.getInstance().getDynamicLinkWebView();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Logs, then posts reloadWebView with zero delay, so the reload runs after the current
     * main-thread message (processLinksResponse) has returned.
     */
    private void scheduleReload() {
        int seed;
        int divisor;
        int offset;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            offset = 1;
        } else {
            seed = StringDecoder.substring();
            offset = 4;
            divisor = seed;
        }
        String message = StringDecoder.substring(offset,
                seed * 2 % divisor == 0
                ? ""
                : StringDecoder.substring(113, ""));
        Handler handler;
        if (Integer.parseInt("") != 0) {
            handler = null;
        } else {
            DynamicLinkLogger.printDynamicLinkLogs(message);
            handler = createMainHandler();
        }
        // The handler is created only in the logging branch above; postDelayed needs that branch
        // to have run.
        handler.postDelayed(() -> reloadWebView(), 0L);
    }

    /**
     * Evaluates a fixed script in the dynamic-link WebView with no result callback; called only
     * through scheduleReload after a successful initial response.
     */
    private void reloadWebView() {
        WebView view = getDynamicWebView();
        int seed;
        int factor;
        int divisor;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            factor = 1;
            divisor = 1;
        } else {
            seed = StringDecoder.replace();
            factor = 4;
            divisor = seed;
        }
        view.evaluateJavascript(StringDecoder.replace(seed * factor % divisor != 0
                ? StringDecoder.substring(18, "")
                : "",
                46), null);
    }

    /**
     * Posts the credential body to the URL in the feature WebView. data.getBytes() uses the
     * platform default charset, which is UTF-8 on Android, and a null data or view ends in the
     * ignored catch.
     */
    private static void postToUrl(String url, String data) {
        try {
            MCSApplicationInitializer.getInstance().getWebAppFeatureWebView().postUrl(url, data.getBytes());
        } catch (RuntimeException e) {
            // ignored
        }
    }

    /**
     * Runs a push payload script with no callback, so the result is discarded.
     */
    private void evaluateQuietly(String script) {
        try {
            getDynamicWebView().evaluateJavascript(script, null);
        } catch (RuntimeException e) {
            // ignored
        }
    }

    /**
     * The parameters are positional: pageId carries the raw JavaScript result, val the chain name
     * and jsonString the page id, matching onDynamicLinksResponseSuccess.
     */
    private void runPageStructureOperationSafely(String pageId, String val, String jsonString, DynamicLinkListCompleteListener listener) {
        try {
            runPageStructureOperation(pageId, val, jsonString, listener);
        } catch (RuntimeException e) {
            // ignored
        }
    }

    /**
     * Product version string from resources, sent as the app version request parameter.
     */
    private String getAppVersion() {
        try {
            return getAppContext().getString(R.string.app_product_version);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Reached from updateDynamicViewDetails, so id, subscriber, val and pctId carry action, bid,
     * customParams and ctaAction from handleUpdateKeyResponse. logTag, jsonNode, action,
     * actionTransId and pageId carry screenShape, infoText, message, amountText and actionType.
     */
    private void saveDynamicLinkData(String id, String subscriber, String val, String pctId, String logTag, String jsonNode, String action, String actionTransId, String pageId) {
        //Update data to DynamicView to refresh data
        if (getCurrentDynamicView() != null) {
            // The view refresh is posted to the main thread because component update methods touch
            // UI; it runs even when the database update below is skipped.
            new Handler(Looper.getMainLooper()).post(() -> updateDynamicView(logTag, jsonNode, action, actionTransId, pageId));
        }
        // The database row is updated only when all four identifying values are non-null; a
        // partial update response only refreshes the view.
        if (id != null && subscriber != null && val != null && pctId != null) {
            // Four columns are written: logTag, jsonNode, action and actionTransId; their column
            // names come from StringDecoder.
            final ContentValues values = new ContentValues();
            int logTagSeed = StringDecoder.replace();
            values.put(StringDecoder.replace(logTagSeed * 4 % logTagSeed == 0 ? ""
                    : StringDecoder.substring(90, ""), 203), logTag);
            int jsonNodeSeed = StringDecoder.replace();
            values.put(StringDecoder.replace(jsonNodeSeed * 4 % jsonNodeSeed != 0
                    ? StringDecoder.replace("", 67) : "", 159),
                    jsonNode);
            int actionSeed = StringDecoder.replace();
            values.put(StringDecoder.replace(actionSeed * 2 % actionSeed != 0
                    ? StringDecoder.replace("", 70) : "", 3), action);
            int transIdSeed = StringDecoder.replace();
            values.put(StringDecoder.replace(transIdSeed * 2 % transIdSeed != 0
                    ? StringDecoder.replace("", 115) : "", 315), actionTransId);
            int flag = Integer.parseInt("");
            int step = 4;
            int seed;
            int factor;
            int divisor;
            if (flag != 0) {
                seed = 1;
                factor = 1;
                divisor = 1;
            } else {
                seed = StringDecoder.replace();
                divisor = seed;
                factor = 4;
            }
            String where;
            if (seed * factor % divisor == 0) {
                where = "";
            } else {
                where = StringDecoder.substring(113, "");
            }
            if (Integer.parseInt("") != 0) {
                step = 6;
            } else {
                where = StringDecoder.replace(where, 1813);
            }
            Context context;
            if (step != 0) {
                context = getAppContext();
            } else {
                where = null;
                context = null;
            }
            // Selection arguments are in the reverse order of the parameters (pctId first, id
            // last), so they must match the placeholder order of the decoded where clause.
            String[] args = {pctId, val, subscriber, id};
            // Updates matching rows of DynamicLinksProvider; when no row matches, nothing is
            // inserted.
            context.getContentResolver().update(DynamicLinksProvider.CONTENT_URI, values, where, args);
        }
    }


    /**
     * Rechecks the feature switch and Google Pay installation, copies a pno value from the nested
     * JSON in cardHub into card, and starts Google Pay push provisioning through the listener if
     * the card can be provisioned.
     */
    public void addCardToGooglePay(Context context, CardHubWebResponseListener cardHubWebResponseListener, String cardHub, OndotCard card) {
        SystemConfig sharedInstance = SystemConfig.getSharedInstance(context);
        int offset = Integer.parseInt("") != 0 ? 1 : 6;
        int i = StringDecoder.substring();
        // When the feature is off or Google Pay is missing, the method returns before touching the
        // card or the listener.
        if (!sharedInstance.isFeatureEnable(StringDecoder.substring(offset, i * 5 % i == 0 ? ""
                : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 57)))) {
            return;
        }

        if (!PushProvisioningHelper.isGooglePayAppInstalled(context)) {
            return;
        }

        try {
            // getCardJson may return null, in which case card keeps its existing pno.
            JSONObject jSONObject = DynamicLinkPageDataUtils.getCardJson(cardHub);

            // Each nested lookup checks has() before get(), because org.json's get throws
            // JSONException for a missing key. Any such exception is swallowed, leaving the card
            // as it was.
            if (jSONObject != null) {
                int k = StringDecoder.substring();
                if (jSONObject.has(StringDecoder.substring(5, k * 4 % k == 0 ? "" : StringDecoder.substring(87, "")))) {
                    k = StringDecoder.substring();
                    if (jSONObject.get(StringDecoder.substring(194, k * 5 % k != 0
                            ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 88)
                            : "")) != null) {
                        k = StringDecoder.substring();
                        // The outer value is cast to JSONObject, so a value of another type under
                        // that key fails with ClassCastException, which the JSONException catch
                        // does not cover.
                        JSONObject jSON = (JSONObject) jSONObject.get(StringDecoder.substring(6, k * 5 % k == 0 ? ""
                                : StringDecoder.substring(65, "")));
                        k = StringDecoder.substring();
                        if (jSON.has(StringDecoder.substring(819, k * 5 % k == 0 ? ""
                                : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 96)))) {
                            k = StringDecoder.substring();
                            if (jSON.get(StringDecoder.substring(81, k * 2 % k != 0 ? StringDecoder.substring(38, "") : "")) != null) {
                                k = StringDecoder.substring();
                                // The nested value's toString becomes the card's pno, so a numeric
                                // JSON value arrives as its decimal text.
                                card.setPno(jSON.get(StringDecoder.substring(3599, k * 5 % k != 0
                                        ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 71)
                                        : "")).toString());
                            }
                        }
                    }
                }
            }
        } catch (JSONException ignored) {
        }

        // Provisioning starts only for a non-null card that reports canAddPushProvisioning;
        // otherwise the listener is not called.
        if (card != null && card.canAddPushProvisioning()) {
            cardHubWebResponseListener.startGooglePayPushProvisioningState(card);
        }
    }

    /**
     * Static entry used from navigateToPageReferenceId's posted runnable; the third argument is
     * the card id taken from the mapping, which the three-argument overload passes to
     * getOndotCard.
     */
    private static void addCardToGooglePaySafely(Context context, CardHubWebResponseListener listener, String cardHubResponse) {
        try {
            getInstance().addCardToGooglePay(context, listener, cardHubResponse);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Used by openMappedCard: the mapped card id arrives as cardHubResponse, so
     * handlePushPayLoadResponse acts only if that string itself parses as a success response.
     */
    private void processCardHubResponseSafely(Context context, CardHubWebResponseListener listener, String cardHubResponse) {
        try {
            processCardHubResponse(context, listener, cardHubResponse);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * The VDC info passed in is the card id extracted from the page mapping, or null when the
     * mapping had none.
     */
    private static void launchVDCFlowSafely(CardHubWebResponseListener listener, String vdcInfo) {
        try {
            listener.launchVDCFlow(vdcInfo);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Version sent as the dynamic link version request parameter; null if the resource lookup
     * throws.
     */
    private String getDynamicLinkVersion() {
        try {
            return MCSApplicationInstance.getInstance().getResources()
                    .getString(R.string.app_dynamic_link_version);
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Refreshes appToken from the deployment configuration when it exists; otherwise the previous
     * value, possibly the field's initial value, is returned.
     */
    private String fetchAppToken() {
        if (CardAppDeploymentConfigManager.getInstance() != null &&
                CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration() != null) {
            appToken = CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken();
        }
        return appToken;
    }

    /**
     * Logs the link key and hands the three strings and the listener to
     * DynamicLinkPageStructureOperation, executed with the application context. The listener is
     * notified there, not here.
     */
    private void runPageStructureOperation(String groupCode, String linkKey, String pageRefId, DynamicLinkListCompleteListener listener) {
        StringBuilder sb = new StringBuilder();
        int offset = Integer.parseInt("") != 0 ? 1 : 14;
        int i = StringDecoder.substring();
        sb.append(StringDecoder.substring(offset, i * 4 % i != 0 ? StringDecoder.substring(99, "") : ""))
                .append(linkKey);
        DynamicLinkLogger.printDynamicLinkLogs(sb.toString());
        new DynamicLinkPageStructureOperation(groupCode, linkKey, pageRefId, listener).execute(getContext());
    }

    /**
     * Requests are posted to the main thread because WebView methods must be called on the UI
     * thread. While isProcessing is false the request is dropped and the listener is never called,
     * so callers must not rely on a callback before initialization succeeds.
     */
    private void postLinkOperation(String dynamicResponse, String responseSignature, String appToken, DynamicLinkListCompleteListener dynamicLinkListCompleteListener) {
        if (isProcessing) {
            DynamicLinkManager that = this;
            // The argument order is kept as evaluateAndHandle expects: script, first id, second
            // id, listener.
            getHandler().postDelayed(() -> that.evaluateAndHandle(dynamicResponse, responseSignature, appToken, dynamicLinkListCompleteListener), 0L);
        }
    }

    /**
     * The non-internal path means the listener passed with the request is used as-is, not looked
     * up by chain name.
     */
    private void handleResponseSilently(String appToken, String responseSignature, String dynamicResponse, DynamicLinkListCompleteListener listener) {
        try {
            handleDynamicLinksResponse(false, dynamicResponse, appToken, responseSignature, listener);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Deletes every row in both the links and the page structure providers (null selection), so
     * stale links are gone after a version failure or a null initial result.
     */
    private void clearDynamicLinkData() {
        try {
            if (Integer.parseInt("") == 0) {
                getContext().getContentResolver().delete(DynamicLinksProvider.CONTENT_URI, null, null);
                getContext().getContentResolver().delete(DynamicLinksPageStructureProvider.CONTENT_URI, null, null);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Decides the outcome of the initial script: a null result clears stored data, success enables
     * link requests and schedules a reload, and a version failure clears stored data. Any other
     * failure leaves both the data and isProcessing unchanged.
     */
    private void processLinksResponse(String dynamicLinkResponse) {
        StringBuilder append = new StringBuilder();
        int offset = Integer.parseInt("") != 0 ? 1 : 1705;
        int i = StringDecoder.substring();
        String append1 = append.append(StringDecoder.substring(offset, i * 5 % i == 0 ? "" : StringDecoder.substring(40, "")))
                .append(dynamicLinkResponse).toString();
        // The raw JavaScript result is logged in full after the prefix.
        DynamicLinkLogger.printDynamicLinkLogs(append1);

        if (dynamicLinkResponse != null) {
            // getInstance() is the same object as this when the manager was created through
            // getInstance.
            if (getInstance().isSuccessResponse(dynamicLinkResponse)) {
                isProcessing = true;
                onDynamicLinksLoaded();
            } else if (isVersionFailureResponse(dynamicLinkResponse)) {
                clearDynamicLinkData();
            }
        } else {
            clearDynamicLinkData();
        }
    }

    /**
     * Sorts page groups by ascending group order: orders 3 and 1 give 3 - 1 = 2, so the first
     * group sorts after the second. A RuntimeException such as a null group makes the pair compare
     * as equal.
     */
    private static int compareByGroupOrder(DynamicLinkPageGroup group1, DynamicLinkPageGroup group2) {
        int returnValue = 0;
        try {
            returnValue = group1.getGroupOrder() - group2.getGroupOrder();
        } catch (RuntimeException ignored) {
        }

        return returnValue;
    }

    /**
     * Compares link orders numerically, not as text: "2" against "10" gives 2 - 10 = -8, so "2"
     * sorts first. An empty or non-numeric order throws NumberFormatException inside the try and
     * the pair compares as equal.
     */
    private static int compareByLinkOrder(DynamicLink link1, DynamicLink link2) {
        int returnValue = 0;
        try {
            returnValue = Integer.parseInt(link1.getLinkOrder()) - Integer.parseInt(link2.getLinkOrder());
        } catch (RuntimeException ignored) {
        }

        return returnValue;
    }

    /**
     * The page is closed through the listener before the activity starts; with no listener only a
     * log line is written. The intent starts only when the context is a BaseActivity, otherwise it
     * is silently skipped.
     */
    private static void startIntentOrClosePage(CardHubWebResponseListener listener, Context pContext, Intent pIntent) {
        try {
            if (listener != null) {
                listener.onPageClose(true);
            } else {
                StringBuilder append = new StringBuilder();
                int offset = 0;
                if (Integer.parseInt("") == 0) {
                    append.append(logPrefix);
                    offset = 59;
                }
                int i = StringDecoder.substring();
                DynamicLinkLogger.printDynamicLinkLogs(append.append(StringDecoder.substring(offset * 5, i * 4 % i != 0
                        ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 72) : ""))
                        .toString());
            }
            if (pContext instanceof BaseActivity) {
                pContext.startActivity(pIntent);
            }
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Posts the start to the main thread so navigation can be triggered from network or WebView
     * callbacks.
     */
    private void startActivityOnMainThread(Context pContext, String pDeepLink, Intent pIntent, CardHubWebResponseListener pListener, boolean pIsMultiWallet) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> startActivityWithFlags(pIsMultiWallet, pIntent, pDeepLink, pContext, pListener));
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Passes the bundle to PushUtility to open the card detail fragment in SDK navigation mode; no
     * exception handling happens here.
     */
    private static void launchCardDetailFragmentSafely(HashMap deepLinkData) {
        PushUtility.launchCardDetailFragmentPush(deepLinkData);
    }

    /**
     * Starts from the application context, which Android allows only with FLAG_ACTIVITY_NEW_TASK;
     * navigateToPageReferenceId adds that flag before posting this.
     */
    private static void startActivitySafely(Intent intent) {
        try {
            MCSApplicationInstance.getInstance().startActivity(intent);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Two launch modes. The forced one adds an extra with value 500, CLEAR_TOP and NEW_TASK and
     * starts from the application context. The other adds CLEAR_TOP with SINGLE_TOP and a boolean
     * extra, starts from the given context and closes the page.
     */
    private static void startActivityWithFlags(boolean pIsMultiWallet, Intent pIntent, String pDeepLink, Context pContext, CardHubWebResponseListener pListener) {
        if (pIsMultiWallet) {
            int i = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
            // The forced branch uses 500 as the value of its extra, the same value
            // navigateToPageReferenceId uses in its own forced launch and SDK bundle.
            pIntent.putExtra(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(i * 4 % i != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 60) : "", -116), 500);
            if (Integer.parseInt("") == 0) {
                pIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // NEW_TASK is required here because startActivity is called on the application object
            // below, not on an activity.
            pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
            // Compared case-insensitively against one fixed page id; when it matches in app mode,
            // one extra boolean is added to the intent.
            boolean isMatchingDeepLink = pDeepLink.equalsIgnoreCase(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(i * 2 % i != 0 ? StringDecoder.substring(4, "") : "", 1881));
            if (isMatchingDeepLink && !OnDotAppUtils.isSDKMode()) {
                i = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                pIntent.putExtra(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(i * 4 % i != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 3) : "", 89), true);
            }
            MCSApplicationInstance.getInstance().startActivity(pIntent);
        } else {
            // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity on top
            // of the stack instead of creating a new one.
            pIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int i = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
            pIntent.putExtra(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(i * 5 % i != 0 ? StringDecoder.substring(51, "") : "", 95), true);
            pContext.startActivity(pIntent);
            // This branch calls onPageClose on pListener after starting, so callers that reach it
            // without forcing must pass a listener.
            pListener.onPageClose(true);
        }
    }

    /**
     * Closes the hosting page; used from a main-thread post in updateLinkAndNavigate.
     */
    private static void closePage(CardHubWebResponseListener listener) {
        try {
            listener.onPageClose(true);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Closes the page when a listener exists; otherwise writes a log line built from logPrefix and
     * a StringDecoder value.
     */
    private static void closePageOrLog(CardHubWebResponseListener listener) {
        try {
            if (listener != null) {
                listener.onPageClose(true);
            } else {
                StringBuilder append = new StringBuilder();
                int i = 1;
                if (Integer.parseInt("") == 0) {
                    append.append(logPrefix);
                    i = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                }
                DynamicLinkLogger.printDynamicLinkLogs(append.append(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(i * 4 % i != 0 ? StringDecoder.substring(77, "") : "", 6)).toString());
            }
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Same call as launchCardDetailFragmentSafely; used for the card detail page id, whose bundle
     * carries the card id.
     */
    private static void launchCardDetailFragment(HashMap deepLinkData) {
        PushUtility.launchCardDetailFragmentPush(deepLinkData);
    }

    /**
     * Base URL used to make relative action and CardHub URLs absolute; null if OnDotAppUtils
     * throws.
     */
    private String getBaseUrl() {
        try {
            return OnDotAppUtils.getBaseUrl(getContext());
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Builds the callback that will run the post action when the user confirms, then shows a
     * blocking message. By argument position the title is passed as message, the description as
     * the left button text, the positive label as the middle and the negative label as the right.
     */
    private void showLinkDialog(Context context, CardHubWebResponseListener cardHubInterface, DynamicLinkBaseViewHandler componentHandler, DynamicLink dynamicLink, String param, Map data, boolean disableBackButton, String message, String leftButtonText, String middleButtonText, String rightButtonText) {
        try {
            DynamicLinkBlockingCallback callback = new DynamicLinkBlockingCallback(DynamicLinkManager.this, context, cardHubInterface, componentHandler, dynamicLink, param, data, disableBackButton);

            OnDotDialogUtils.showBlockingMessage(context, callback, message, leftButtonText,
                    middleButtonText, rightButtonText, null);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Dispatches by the current view's type. An action row receives all five values, a banner
     * panel receives dataKey, value and message, an overlay receives only dataKey, and other types
     * are ignored.
     */
    private void updateDynamicView(String dataKey, String alertType, String value, String message, String status) {
        try {
            if (getCurrentDynamicView() instanceof DynamicLinkActionRowComponent) {
                // Custom Action Items Button
                ((DynamicLinkActionRowComponent) getCurrentDynamicView()).update(dataKey, alertType,
                        value, message, status);

            } else if (getCurrentDynamicView() instanceof DynamicLinkBannerPanelComponent) {
                // Banner Panel Items
                ((DynamicLinkBannerPanelComponent) getCurrentDynamicView()).update(dataKey, value, message);

            } else if (getCurrentDynamicView() instanceof DynamicLinkOverlayComponent) {
                // Overlay Component
                ((DynamicLinkOverlayComponent) getCurrentDynamicView()).update(dataKey);
            }
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Callback target of the post action API call; the link returned by the API callback is
     * accepted but the original link is what gets updated.
     */
    private void updateLinkAndShow(Context context, DynamicLinkBaseViewHandler componentHandler, CardHubWebResponseListener cardHubInterface, DynamicLink dynamicLink, String param, Map data, boolean disableBackButton, DynamicLink updatedLink) {
        try {
            updateLinkAndNavigate(context, componentHandler, cardHubInterface, dynamicLink, param, data, disableBackButton);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Order of steps after a post action: launch the refreshed link data, dismiss the spinner,
     * then either close the hosting page or navigate to param, and finally report a response code
     * to the hosting WebView screen.
     */
    private boolean updateLinkAndNavigate(Context context, DynamicLinkBaseViewHandler componentHandler, CardHubWebResponseListener cardHubInterface, DynamicLink dynamicLink, String param, Map data, boolean disableBackButton) {
        // Goes through getInstance so the refreshed link URL is built by the shared manager even
        // when this method runs on another reference.
        getInstance().updateDynamicDataByKey(dynamicLink);
        // The dialog dismissal is posted to the main thread because the post action callback can
        // arrive on a network thread.
        if (componentHandler != null) {
            new Handler(Looper.getMainLooper())
                    .post(componentHandler::dismissDialog);
        }

        boolean interactionFlag;
        // With the back button disabled and a listener available, the page closes instead of
        // navigating, and the result is true without any navigation.
        if (disableBackButton && cardHubInterface != null) {
            // Close the hosting page instead of navigating
            Handler closeHandler = new Handler(Looper.getMainLooper());
            closeHandler.post(() -> closePage(cardHubInterface));
            interactionFlag = true;

        } else {
            // Navigates from the current foreground activity without forcing the fragment
            // activity, so the non-forced launch path is used.
            interactionFlag = getInstance()
                    .navigateToPageReferenceId(MCSApplicationInstance.getCurrentActivity(),
                            cardHubInterface, param, data, false);
        }
        // The response code sent back is a StringDecoder value chosen by the seed arithmetic and
        // guard below.
        int i = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
        String responseCode = i * 3 % i == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 5);
        sendNativeComponentResponse(context, Integer.parseInt("") == 0
                ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(responseCode, 3)
                : responseCode);
        // True when the page was closed or navigation reported that it handled the id.
        return interactionFlag;
    }

    /**
     * Returns the native component response to the WebView screen that hosts the link; other
     * context types receive nothing.
     */
    private void sendNativeComponentResponse(Context context, String responseCode) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof DynamicLinkDetailWebView) {
                ((DynamicLinkDetailWebView) context).sendBackNativeComponentResponse(responseCode);

            } else if (context instanceof CardHubWebViewActivity) {
                ((CardHubWebViewActivity) context).sendBackNativeComponentResponse(responseCode);
            }
        } catch (RuntimeException ignored) {
        }
    }


    /**
     * Builds a CBES URL from several configured parts ending in the op id, posts params as JSON,
     * and for two specific page reference ids stores the request and response through
     * DatabaseOperationNavigator. In each callback the action listener is notified with the
     * original link.
     */
    public void executeOpIDRequest(final Context context,
                                   String opId,
                                   Map<String, Object> params,
                                   final DynamicLink link, final DynamicLinkAPIActionListener listener) {

        // Start of the URL: CBES base URL, then the server deployment type, the absolute URL
        // resource, a separator, the API version resource, another separator and the operation
        // path.
        String cbesBaseUrl = OnDotAppUtils.getCBESBaseUrl(context);
        int flag = Integer.parseInt("");
        int step = 8;
        String flagText = "";
        StringBuilder urlBuilder = null;
        int baseStep;
        String baseFlagText;
        StringBuilder stringBuilder;
        if (flag != 0) {
            baseStep = 14;
            baseFlagText = "";
            cbesBaseUrl = null;
            stringBuilder = null;
        } else {
            stringBuilder = new StringBuilder();
            baseFlagText = "";
            baseStep = 8;
        }
        CardAppServerConfigManager configManager;
        if (baseStep != 0) {
            // The builder created in the guard's other branch is appended to in each later step,
            // so those steps depend on that branch having run.
            stringBuilder.append(cbesBaseUrl);
            configManager = CardAppServerConfigManager.getInstance();
            baseFlagText = "";
        } else {
            configManager = null;
        }
        int absoluteStep;
        String absoluteUrl;
        if (Integer.parseInt(baseFlagText) != 0) {
            absoluteStep = 8;
            absoluteUrl = null;
        } else {
            stringBuilder.append(configManager.getServerDeploymentType());
            // Resource string appended right after the server deployment type.
            absoluteUrl = context.getString(R.string.app_cbesAbsoluteUrl_value);
            absoluteStep = 3;
        }
        int divisor = 1;
        int key;
        if (absoluteStep != 0) {
            stringBuilder.append(absoluteUrl);
            key = StringDecoder.replace();
        } else {
            key = 1;
        }
        int segmentStep = 5;
        String segment;
        if (key * 5 % key == 0) {
            segment = "";
        } else {
            segment = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(37, "");
        }
        String segmentFlagText;
        if (Integer.parseInt("") != 0) {
            segmentFlagText = "";
        } else {
            segment = StringDecoder.replace(segment, 275);
            segmentFlagText = "";
            segmentStep = 3;
        }
        if (segmentStep != 0) {
            stringBuilder.append(segment);
            segment = "";
            segmentFlagText = "";
        }
        int versionStep;
        if (Integer.parseInt(segmentFlagText) != 0) {
            versionStep = 11;
        } else {
            stringBuilder.append(segment);
            // API version string from resources; it sits between two StringDecoder separators in
            // the URL.
            segment = context.getString(R.string.app_cbesAPIVersion_value);
            versionStep = 6;
            segmentFlagText = "";
        }
        if (versionStep != 0) {
            stringBuilder.append(segment);
            segment = "";
            segmentFlagText = "";
        }
        String baseUrl;
        int urlStep;
        if (Integer.parseInt(segmentFlagText) != 0) {
            flagText = segmentFlagText;
            baseUrl = null;
            urlStep = 9;
        } else {
            // baseUrl is the finished CBES prefix; the operation path and op id are appended in a
            // second builder.
            baseUrl = stringBuilder.append(segment).toString();
            urlStep = 3;
        }
        if (urlStep != 0) {
            urlBuilder = new StringBuilder();
            flagText = "";
        }
        if (Integer.parseInt(flagText) == 0) {
            urlBuilder.append(baseUrl);
            divisor = StringDecoder.replace();
        }
        String operationPath;
        if (divisor * 2 % divisor == 0) {
            operationPath = "";
        } else {
            operationPath = StringDecoder.replace("", 103);
        }
        if (Integer.parseInt("") != 0) {
            step = 9;
        } else {
            operationPath = StringDecoder.replace(operationPath, 209);
        }
        if (step != 0) {
            urlBuilder.append(operationPath);
            // The op id is the last URL segment, so an empty op id leaves the URL ending in the
            // operation path.
            urlBuilder.append(opId);
        }
        String url = urlBuilder.toString();

        OndotVolleyHttpHandler sharedInstance = OndotVolleyHttpHandler.getSharedInstance();
        int requestKey = StringDecoder.replace();
        // The op id doubles as the request tag passed to the Volley handler, next to the JSON
        // parameters.
        sharedInstance.httpPostJsonData(context, params, url, opId,
                StringDecoder.replace(requestKey * 3 % requestKey == 0 ? ""
                        : StringDecoder.replace("", 54), 3), new ConnectorResponseListener() {
            // On success, stores the response only for two fixed page reference ids, then notifies
            // the listener; the listener is notified whether or not storage happened.
            @Override
            public void onResponse(Map request, Map response) {
                DynamicLink responseLink = link;
                int responseFlag = Integer.parseInt("");
                String otherReferenceId = null;
                int otherKey = 1;
                String referenceId;
                int referenceKey;
                if (responseFlag != 0) {
                    referenceId = null;
                    referenceKey = 1;
                } else {
                    // The link's page reference id is dereferenced without a null check, so a link
                    // without one fails before the listener is called.
                    referenceId = responseLink.getPageReferenceId();
                    referenceKey = StringDecoder.replace();
                }
                if (referenceId.equalsIgnoreCase(StringDecoder.replace(referenceKey * 4 % referenceKey == 0 ? ""
                        : StringDecoder.replace("", 59), 31))) {
                    // getOpId reads the op id from the response map, not from the request, and the
                    // insert is keyed by it.
                    DatabaseOperationNavigator.getSharedInstance().insertIntoDatabase(context, request, response, getOpId(response), null);
                } else {
                    DynamicLink otherLink = link;
                    if (Integer.parseInt("") == 0) {
                        otherReferenceId = otherLink.getPageReferenceId();
                        otherKey = StringDecoder.replace();
                    }
                    if (otherReferenceId.equalsIgnoreCase(StringDecoder.replace(otherKey * 2 % otherKey == 0
                            ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(35, ""), 68))) {
                        DatabaseOperationNavigator.getSharedInstance().insertIntoDatabase(context, request, response, getOpId(response), null);
                    }
                }
                handleDynamicLinkActionListener(listener, link);
            }

            // Errors still notify the listener with the link, so the UI can continue after a
            // failed call.
            @Override
            public void onError(int status, String errorMessage) {
                try {
                    handleDynamicLinkActionListener(listener, link);
                } catch (RuntimeException e) {
                }
            }

            // Operation completion is treated like a response for the listener, without the
            // database step.
            @Override
            public void onOperationComplete(String operationId) {
                try {
                    handleDynamicLinkActionListener(listener, link);
                } catch (RuntimeException e) {
                }
            }
        });
    }

    /**
     * Returns one of three StringDecoder values: a default when the feature is off or Google Pay
     * is missing, one when the card with this key can be provisioned, and another otherwise.
     */
    public String getCardEligibilityForPushProvision(Context context, String cardPK) {
        int key = StringDecoder.replace();
        String eligibility;
        if (key * 2 % key != 0) {
            eligibility = StringDecoder.replace("", 9);
        } else {
            eligibility = "";
        }
        String flagText = "";
        int step;
        String configFlagText;
        if (Integer.parseInt("") != 0) {
            step = 15;
            configFlagText = "";
        } else {
            eligibility = StringDecoder.replace(eligibility, 69);
            step = 7;
            configFlagText = "";
        }
        SystemConfig sysConfig;
        if (step != 0) {
            sysConfig = SystemConfig.getSharedInstance(context);
        } else {
            eligibility = null;
            sysConfig = null;
            flagText = configFlagText;
        }
        int factor;
        int multiplier;
        int modulus;
        if (Integer.parseInt(flagText) != 0) {
            factor = 1;
            multiplier = 1;
            modulus = 1;
        } else {
            factor = StringDecoder.replace();
            modulus = factor;
            multiplier = 5;
        }
        // Eligibility is checked only when the provisioning feature is enabled and the Google Pay
        // app is installed.
        if (sysConfig.isFeatureEnable(StringDecoder.replace(factor * multiplier % modulus == 0
                ? ""
                : StringDecoder.replace("", 88), 5))
                && PushProvisioningHelper.isGooglePayAppInstalled(context)) {
            // cardPK is resolved through DynamicLinkPageDataUtils.getOndotCard; a null card gets
            // the not-eligible value.
            OndotCard ondotCard = DynamicLinkPageDataUtils.getOndotCard(cardPK);
            if (ondotCard != null && ondotCard.canAddPushProvisioning()) {
                //we have a candidate to provision
                int resultKey = StringDecoder.replace();
                eligibility = StringDecoder.replace(resultKey * 2 % resultKey == 0 ? ""
                        : StringDecoder.replace("", 67), 118);
            } else {
                int resultKey = StringDecoder.replace();
                eligibility = StringDecoder.replace(resultKey * 2 % resultKey != 0
                        ? StringDecoder.replace("", 45) : "", 4);
            }
        }
        // The value stays at the StringDecoder default computed at the top when the feature or app
        // check fails.
        return eligibility;
    }

    /**
     * Fetches the card list for one card and, through DynamicLinkApiCompletionHandler, continues
     * with Google Pay provisioning once the operation completes.
     */
    private void fetchCardList(Context context, CardHubWebResponseListener listener, String pageKey) {
        // The API handler is cached in the field after the first call.
        if (apiHandler == null) {
            apiHandler = MCSApiHandler.getSharedInstance();
        }
        // build the log message
        StringBuilder stringBuilder = new StringBuilder();
        int flag = Integer.parseInt("");
        int divisor = 1;
        int key;
        if (flag != 0) {
            key = 1;
        } else {
            stringBuilder.append(logPrefix);
            key = StringDecoder.replace();
        }
        String keyLabel;
        if (key * 4 % key == 0) {
            keyLabel = "";
        } else {
            keyLabel = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, "");
        }
        int keyStep;
        String keyFlagText;
        if (Integer.parseInt("") != 0) {
            keyStep = 10;
            keyFlagText = "";
        } else {
            keyLabel = StringDecoder.replace(keyLabel, 100);
            keyStep = 8;
            keyFlagText = "";
        }
        if (keyStep != 0) {
            stringBuilder.append(keyLabel);
            // The log line records the page key and, further down, the context.
            stringBuilder.append(pageKey);
            keyFlagText = "";
        }
        int factor;
        int modulus;
        int multiplier;
        if (Integer.parseInt(keyFlagText) != 0) {
            factor = 1;
            modulus = 1;
            multiplier = 1;
        } else {
            factor = StringDecoder.replace();
            modulus = factor;
            multiplier = 4;
        }
        String contextLabel;
        if (factor * multiplier % modulus != 0) {
            contextLabel = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(110, "");
        } else {
            contextLabel = "";
        }
        int contextStep;
        String contextFlagText;
        if (Integer.parseInt("") != 0) {
            contextStep = 5;
            contextFlagText = "";
        } else {
            contextLabel = StringDecoder.replace(contextLabel, 31);
            contextFlagText = "";
            contextStep = 7;
        }
        if (contextStep != 0) {
            stringBuilder.append(contextLabel);
            stringBuilder.append(context);
            contextFlagText = "";
        }
        int logFlag = Integer.parseInt(contextFlagText);
        MCSApiHandler fallbackHandler = null;
        int configStep;
        SystemConfig sysConfig;
        if (logFlag != 0) {
            configStep = 15;
            sysConfig = null;
        } else {
            // The log is printed before the feature check, so it is written even when no request
            // is made.
            DynamicLinkLogger.printDynamicLinkLogs(stringBuilder.toString());
            sysConfig = SystemConfig.getSharedInstance(context);
            configStep = 14;
        }
        if (configStep != 0) {
            divisor = StringDecoder.replace();
        }
        //if the feature is enabled, call the card list api
        if (sysConfig.isFeatureEnable(StringDecoder.replace(divisor * 4 % divisor == 0 ? ""
                : StringDecoder.replace("", 38), 6))
                && PushProvisioningHelper.isGooglePayAppInstalled(context)) {
            // Parameters carry a card-details bitmap built from the current activity (or the
            // application) and a list with the single card id.
            Map<String, Object> params = new HashMap<>();
            int bitmapKey = StringDecoder.replace();
            params.put(StringDecoder.replace(bitmapKey * 3 % bitmapKey == 0 ? ""
                            : StringDecoder.replace("", 43), 4),
                    ApiBitmapUtils.getGetCardDetailsBitmap(getCurrentContext()));
            ArrayList cardList;
            if (Integer.parseInt("") != 0) {
                cardList = null;
            } else {
                cardList = new ArrayList<>();
            }
            // pageKey must be a decimal integer: BigInteger throws NumberFormatException for text
            // such as "abc", and nothing here catches it.
            cardList.add(new BigInteger(pageKey));
            int filterKey = StringDecoder.replace();
            params.put(StringDecoder.replace(filterKey * 4 % filterKey == 0 ? ""
                    : StringDecoder.replace("", 102), 3), cardList);
            //call getCardList api
            (Integer.parseInt("") == 0 ? apiHandler : fallbackHandler)
                    .getCardList("", context, new DynamicLinkApiCompletionHandler(listener, pageKey, context), params);
            //show the loading dialog while the request runs
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showLoadingDialog((Activity) context);
            }
        }
    }

    /**
     * Creation happens inside the class lock, so concurrent first calls produce one instance;
     * later calls return the stored instance.
     */
    public static DynamicLinkManager getInstance() {
        synchronized (DynamicLinkManager.class) {
            if (instance == null) {
                instance = new DynamicLinkManager();
            }
        }
        return instance;
    }


    /**
     * Runs a link's API call: an op id goes to executeOpIDRequest, an action URL is fetched with a
     * GET request carrying the post params as query parameters, and otherwise the listener is
     * notified at once. A null apiCall does nothing and never notifies the listener.
     */
    public void executeApiCall(final Context context, final DynamicLink link, DynamicLinkActionAPICall apiCall, final DynamicLinkAPIActionListener listener) {
        // Raw map so either the parsed Gson map or an empty HashMap can be passed on.
        Map params = new HashMap<>();
        if (apiCall != null) {
            byte[] postParams = apiCall.getPostParams();
            int step = 4;
            String flagText = "";
            Call pendingCall = null;
            // Post params are optional; without them the request carries no parameters.
            if (postParams != null) {
                // new String(byte[]) decodes with the platform default charset, UTF-8 on Android.
                String json = new String(apiCall.getPostParams());
                int gsonStep;
                GsonBuilder gsonBuilder;
                if (Integer.parseInt("") != 0) {
                    gsonStep = 15;
                    json = null;
                    gsonBuilder = null;
                } else {
                    gsonBuilder = new GsonBuilder();
                    gsonStep = 4;
                }
                // LAZILY_PARSED_NUMBER keeps JSON numbers in their original text, so 12 becomes
                // "12" in the query string instead of the "12.0" Gson's default double policy
                // would give.
                params = (Map) (gsonStep != 0 ? gsonBuilder.setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create() : null)
                        .fromJson(json, new TypeToken<Map<String, Object>>() {
                        }.getType());
            }
            // The op id takes precedence; the action URL is only used when the op id is null or
            // empty.
            if (apiCall.getOpId() != null && !apiCall.getOpId().isEmpty()) {
                getInstance().executeOpIDRequest(context, apiCall.getOpId(), params, link, listener);
            } else if (apiCall.getActionLinkURL() != null && !apiCall.getActionLinkURL().isEmpty()) {
                // urlBuilt starts as the action URL and is prefixed with the base URL when the URL
                // does not start with the StringDecoder scheme prefix.
                String actionLinkURL = apiCall.getActionLinkURL();
                int flag = Integer.parseInt("");
                String requestFlagText = "";
                int urlStep;
                String urlFlagText;
                String urlBuilt;
                if (flag != 0) {
                    urlStep = 14;
                    urlFlagText = "";
                    urlBuilt = null;
                } else {
                    String linkUrl = apiCall.getActionLinkURL();
                    urlBuilt = actionLinkURL;
                    urlFlagText = "";
                    actionLinkURL = linkUrl;
                    urlStep = 4;
                }
                int factor;
                int multiplier;
                int modulus;
                if (Integer.parseInt(urlStep != 0 ? "" : urlFlagText) != 0) {
                    factor = 1;
                    multiplier = 1;
                    modulus = 1;
                } else {
                    factor = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    multiplier = 3;
                    modulus = factor;
                }
                // relative links are resolved against the base url
                if (!actionLinkURL.startsWith(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                        factor * multiplier % modulus == 0 ? ""
                                : StringDecoder.replace("", 29)))) {
                    // The base URL from OnDotAppUtils is put in front of relative action URLs.
                    StringBuilder stringBuilder = new StringBuilder();
                    if (Integer.parseInt("") == 0) {
                        stringBuilder.append(OnDotAppUtils.getBaseUrl(context));
                    }
                    urlBuilt = stringBuilder.append(urlBuilt).toString();
                }
                final OkHttpClient client = ApiUtil.getClient();
                // HttpUrl.parse returns null for text it cannot parse; in that case no request is
                // sent and the listener is not notified.
                HttpUrl httpUrl = HttpUrl.parse(urlBuilt);
                if (httpUrl != null) {
                    HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                    if (params != null && params.size() > 0) {
                        // Each parameter value is sent through toString, so nested maps or lists
                        // arrive in their Java string form.
                        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                            urlBuilder.addQueryParameter((String) entry.getKey(), entry.getValue().toString());
                        }
                    }
                    // OkHttp encodes each query parameter added through the builder, so values may
                    // contain spaces or ampersands.
                    HttpUrl url = urlBuilder.build();
                    String urlText;
                    Request.Builder builder;
                    if (Integer.parseInt("") != 0) {
                        requestFlagText = "";
                        urlText = null;
                        builder = null;
                    } else {
                        urlText = url.toString();
                        builder = new Request.Builder();
                        step = 7;
                    }
                    Request request;
                    if (step != 0) {
                        request = builder.url(urlText).build();
                    } else {
                        request = null;
                        flagText = requestFlagText;
                    }
                    (Integer.parseInt(flagText) == 0 ? client.newCall(request) : pendingCall).enqueue(new Callback() {
                        // A network failure notifies the listener like a success does; the result
                        // of the call is not inspected.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            try {
                                handleDynamicLinkActionListener(listener, link);
                            } catch (RuntimeException ignored) {
                            }
                        }

                        // The HTTP status and body are not read; any response simply moves the
                        // flow on.
                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                handleDynamicLinkActionListener(listener, link);
                            } catch (RuntimeException ignored) {
                            }
                        }
                    });
                }
            } else {
                // Neither an op id nor a URL is set, so the action counts as done immediately.
                handleDynamicLinkActionListener(listener, link);
            }
        }
    }

    /**
     * Builds a visibility map for a page: each group key maps to true and each link display key to
     * false. HashMap.put overwrites, so when a group key equals an earlier link's display key, the
     * later put wins.
     */
    public static Map<String, Boolean> getDynamicSections(List<DynamicLinkPageGroup> itemList) {
        Map<String, Boolean> map = null;
        try {
            map = new HashMap<>();
            // A null or empty list yields an empty map; only a RuntimeException during the walk
            // returns null.
            if (itemList != null && !itemList.isEmpty()) {
                for (DynamicLinkPageGroup dynamicLinkPageGroup : itemList) {
                    if (!TextUtils.isEmpty(dynamicLinkPageGroup.getGroupKey())) {
                        map.put(dynamicLinkPageGroup.getGroupKey(), true);
                    }
                    if (dynamicLinkPageGroup.getDynamicLinks() != null && !dynamicLinkPageGroup.getDynamicLinks().isEmpty()) {
                        for (DynamicLink dynamicLink : dynamicLinkPageGroup.getDynamicLinks()) {
                            if (!TextUtils.isEmpty(dynamicLink.getLinkDisplayKey())) {
                                map.put(dynamicLink.getLinkDisplayKey(), false);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // Callers must handle null here as the signal that the group data could not be read.
            map = null;
        }
        return map;
    }


    /**
     * Drops the listener stored by getLinksForSubscriber, so a later internal response for that
     * chain finds no listener.
     */
    public void clearSettingsListener() {
        try {
            this.retryListener = null;
        } catch (RuntimeException e) {
        }
    }

    /**
     * Resets all pending push state; afterwards buildPayload falls through to its last branch.
     */
    public void clearPushData() {
        if (Integer.parseInt("") == 0) {
            hasNotificationData = false;
        }
        notificationData = null;
        remoteMessage = null;
    }

    /**
     * Drops the listener stored by getLinksForAllCards.
     */
    public void cleanUp() {
        try {
            this.completeListener = null;
        } catch (RuntimeException e) {
        }
    }

    public DynamicLink getCurrentDynamicLick() {
        return currentDynamicLink;
    }

    public Object getCurrentDynamicView() {
        return currentDynamicView;
    }

    /**
     * Returns a handler whose showDialog and dismissDialog control the loading dialog only when
     * context is a BaseActivity; for other contexts both are no-ops. The handler keeps a reference
     * to context.
     */
    public DynamicLinkBaseViewHandler getDynamicLinkBaseViewHandler(Context context){
        try{
            return new DynamicLinkBaseViewHandler() {
                @Override
                public void showDialog() {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).showLoadingDialog((Activity) context);
                    }
                }

                @Override
                public void dismissDialog() {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissLoadingDialog();
                    }
                }
            };
        } catch (RuntimeException e){
        }
        return null;
    }
    /**
     * Reads links for one group from DynamicLinksProvider, using linkGroup, referenceId and
     * pageReferenceId as the three selection arguments. Rows whose dynamic flag matches get the
     * full link with pre and post actions; other rows keep only ids, keys, group and order. The
     * Range lint suppression covers getColumnIndex, which returns -1 for a column name that is not
     * in the cursor.
     */
    @SuppressLint("Range")
    public List<DynamicLink> getDynamicLinkByGroup(String linkGroup, String referenceId, String pageReferenceId){
        // The list stays empty when the cursor is null or has no rows.
        List<DynamicLink> dynamicLinkList = new ArrayList<DynamicLink>();
        int flag = Integer.parseInt("");
        String argsFlag = "";
        int resolverStep;
        String resolverFlag;
        Context context;
        if(flag != 0){
            resolverStep = 14;
            resolverFlag = "";
            dynamicLinkList = null;
            context = null;
        }else {
            context = getContext();
            resolverFlag = "";
            resolverStep = 8;
        }
        Uri uri;
        ContentResolver contentResolver;
        if(resolverStep != 0){
            contentResolver = context.getContentResolver();
            uri = DynamicLinksProvider.CONTENT_URI;
            resolverFlag = "";
        }else {
            uri = null;
            contentResolver = null;
        }
        // Build the decoded selection clause for the query
        int key;
        int divisor;
        int factor;
        if(Integer.parseInt(resolverFlag) != 0){
            key = 1;
            divisor = 1;
            factor = 1;
        }else {
            key = StringDecoder.replace();
            divisor = key;
            factor = 5;
        }
        String selection;
        if((key*factor)%divisor == 0){
            selection = "";
        }else {
            selection = StringDecoder.substring(28,"");
        }
        if(Integer.parseInt("")==0){
            selection = StringDecoder.replace(selection,95);
        }
        // Three selection arguments, matched positionally to the placeholders of the StringDecoder
        // selection.
        String[] selectionArgs = new String[3];
        int argsStep;
        if(Integer.parseInt("") != 0){
            argsFlag = "";
            argsStep = 13;
        }else {
            selectionArgs[0] = linkGroup;
            argsStep = 5;
        }
        if(argsStep != 0){
            selectionArgs[1] = referenceId;
            argsFlag = "";
        }
        if(Integer.parseInt(argsFlag) == 0){
            selectionArgs[2] = pageReferenceId;
        }
        // All columns are requested (null projection) and no sort order is given, so callers sort
        // the result themselves.
        Cursor cursor = contentResolver.query(uri,null,selection,selectionArgs,null,null);
            if(cursor != null){
                // One DynamicLink per row; each column name comes from a StringDecoder call.
                while (cursor.moveToNext()){
                    DynamicLink dynamicLinkTemp = new DynamicLink();
                    key = StringDecoder.replace();
                    dynamicLinkTemp.setReferenceId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",37):"",19))));
                    key = StringDecoder.replace();
                    dynamicLinkTemp.setPageReferenceId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key==0)?"":StringDecoder.substring(43,""),10))));
                    key = StringDecoder.replace();
                    dynamicLinkTemp.setLinkDisplayKey(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.substring(117,""):"",759))));
                    key = StringDecoder.replace();
                    dynamicLinkTemp.setLinkGroup(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key==0)?"":StringDecoder.substring(64,""),2301))));
                    key = StringDecoder.replace();
                    // An empty order column is stored as an empty order string, which
                    // compareByLinkOrder treats as equal to any other link.
                    if(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key==0)?"":StringDecoder.substring(121,""),1443))).isEmpty()){
                        dynamicLinkTemp.setLinkOrder("");
                    }else {
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkOrder(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key==0)?"":StringDecoder.substring(121,""),6))));
                    }
                    key = StringDecoder.replace();
                    // The dynamic flag column decides how much of the row is read.
                    String dynamicValue = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",92):"",45)));
                    boolean dynamic;
                    if(Integer.parseInt("") != 0){
                        dynamic = false;
                    }else {
                        dynamic = dynamicValue.equalsIgnoreCase("");
                    }
                    dynamicLinkTemp.setDynamic(dynamic);
                    // Only dynamic links read the display texts, icon, title bar settings, post
                    // params and both actions.
                    if(dynamic){
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkAction(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key!=0)?StringDecoder.substring(48,""):"",136))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkDataContent(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key!=0)?StringDecoder.replace("",80):"",25))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkDescription(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",28):"",203))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkPrimaryText(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key==0)?"":StringDecoder.replace("",95),159))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkSecondaryText(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key==0)?"":StringDecoder.substring(13,""),493))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkLabel1(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key!=0)?StringDecoder.replace("",68):"",90))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkLabel2(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key!=0)?StringDecoder.substring(117,""):"",13))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkLabel3(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key==0)?"":StringDecoder.replace("",77),6))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkLabel4(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key!=0)?StringDecoder.substring(54,""):"",51))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setFeatureToken(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key==0)?"":StringDecoder.replace("",21),13))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkType(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key==0)?"":StringDecoder.substring(32,""),901))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkUrl(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key==0)?"":StringDecoder.replace("",36),49))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkUrlType(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key==0)?"":StringDecoder.substring(1,""),181))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkIcon(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.substring(33,""):"",6))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setBadgeCount(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key==0)?"":StringDecoder.substring(51,""),56))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setIconBrandable(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key==0)?"":StringDecoder.replace("",94),5)))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setTitleBarButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key==0)?"":StringDecoder.replace("",8),-42))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setShowTitleBar(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key==0)?"":StringDecoder.substring(89,""),245)))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setTitleBarText(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",27):"",77))));
                        key = StringDecoder.replace();
                        // Post params are set only when the blob is non-null, so a link without
                        // them keeps its default value.
                        if(cursor.getBlob(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",91):"",-2))) != null){
                            key = StringDecoder.replace();
                            dynamicLinkTemp.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.substring(51,""):"",86))));
                        }
                        // The pre action bundles its API call (op id, action URL, post params) and
                        // its confirmation dialog texts, plus a spinner flag.
                        DynamicLinkAction dynamicLinkActionPre = new DynamicLinkAction();
                        DynamicLinkActionAPICall dynamicLinkActionAPICallPre = new DynamicLinkActionAPICall();
                        key = StringDecoder.replace();
                        dynamicLinkActionAPICallPre.setOpId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key==0)?"":StringDecoder.replace("",109),6))));
                        key = StringDecoder.replace();
                        dynamicLinkActionAPICallPre.setActionLinkURL(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.substring(99,""):"",-69))));
                        key = StringDecoder.replace();
                        dynamicLinkActionAPICallPre.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key!=0)?StringDecoder.replace("",13):"",51))));
                        DynamicLinkShowDialog dynamicLinkShowDialogPre = new DynamicLinkShowDialog();
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPre.setActionTitle(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key!=0)?StringDecoder.substring(81,""):"",52))));
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPre.setActionDescription(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.substring(90,""):"",-7))));
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPre.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key!=0)?StringDecoder.substring(45,""):"",-8))));
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPre.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.substring(126,""):"",5))));
                        if(Integer.parseInt("")==0){
                            dynamicLinkActionPre.setDynamicLinkActionAPICall(dynamicLinkActionAPICallPre);
                        }
                        dynamicLinkActionPre.setDynamicLinkShowDialog(dynamicLinkShowDialogPre);
                        key = StringDecoder.replace();
                        dynamicLinkActionPre.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",35):"",3)))));
                        if(Integer.parseInt("") == 0){
                            dynamicLinkTemp.setPreAction(dynamicLinkActionPre);
                        }
                        // The post action is read the same way from its own columns;
                        // handlePostAction later runs its API call.
                        DynamicLinkAction dynamicLinkActionPost = new DynamicLinkAction();
                        DynamicLinkActionAPICall dynamicLinkActionAPICallPost = new DynamicLinkActionAPICall();
                        key = StringDecoder.replace();
                        dynamicLinkActionAPICallPost.setOpId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key==0)?"":StringDecoder.replace("",73),133))));
                        key = StringDecoder.replace();
                        dynamicLinkActionAPICallPost.setActionLinkURL(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key!=0)?StringDecoder.replace("",126):"",4))));
                        key = StringDecoder.replace();
                        dynamicLinkActionAPICallPost.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",56):"",-30))));
                        DynamicLinkShowDialog dynamicLinkShowDialogPost = new DynamicLinkShowDialog();
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPost.setActionTitle(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key==0)?"":StringDecoder.substring(1,""),39))));
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPost.setActionDescription(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key==0)?"":StringDecoder.replace("",54),4))));
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPost.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key!=0)?StringDecoder.replace("",10):"",185))));
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPost.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key==0)?"":StringDecoder.substring(76,""),217))));
                        if(Integer.parseInt("")==0){
                            dynamicLinkActionPost.setDynamicLinkActionAPICall(dynamicLinkActionAPICallPost);
                        }
                        dynamicLinkActionPost.setDynamicLinkShowDialog(dynamicLinkShowDialogPost);
                        key = StringDecoder.replace();
                        dynamicLinkActionPost.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key!=0)?StringDecoder.replace("",62):"",-95)))));
                        dynamicLinkTemp.setPostAction(dynamicLinkActionPost);
                    }
                    // Rows are appended in cursor order; no sorting is done here.
                    dynamicLinkList.add(dynamicLinkTemp);
                }
                // The cursor is closed after the loop when it is still open.
                if(!cursor.isClosed()){
                    cursor.close();
                }
            }
        return dynamicLinkList;
    }

    /**
     * Like getDynamicLinkByGroup but fills every field for each row without checking a dynamic
     * flag; the selection arguments are linkGroup, openId and userId.
     */
    @SuppressLint("Range")
    public List<DynamicLink> getDynamicLinkList(String linkGroup, String openId, String userId){
        List<DynamicLink> dynamicLinks = new ArrayList<>();
        int firstFlag = Integer.parseInt("");
        String argFlagText = "";
        String flagText;
        Context context;
        int step;
        if (firstFlag != 0) {
            flagText = "";
            dynamicLinks = null;
            context = null;
            step = 8;
        } else {
            context = getContext();
            flagText = "";
            step = 3;
        }
        int argStep = 0;
        ContentResolver contentResolver;
        Uri selectUri;
        if (step != 0) {
            contentResolver = context.getContentResolver();
            selectUri = DynamicLinksProvider.CONTENT_URI;
            flagText = "";
            step = 0;
        } else {
            step += 12;
            contentResolver = null;
            selectUri = null;
        }
        int secondFlag = Integer.parseInt(flagText);
        int arrayStep = 11;
        int keyFactor;
        int keyMultiplier;
        if (secondFlag != 0) {
            step += 11;
            keyFactor = 0;
            keyMultiplier = 0;
        } else {
            step += 10;
            keyFactor = 61;
            keyMultiplier = 27;
        }
        int selectionKey;
        int selectionCheck;
        if (step != 0) {
            // Selection key is 61 * 27 = 1647, passed with the seed-chosen second argument to
            // StringDecoder to form the where clause.
            selectionKey = keyFactor * keyMultiplier;
            selectionCheck = StringDecoder.substring();
        } else {
            selectionKey = 1;
            selectionCheck = 1;
        }
        // The selection and the column names are obfuscated strings decoded at run time
        String selection = StringDecoder.substring(selectionKey,
                selectionCheck * 4 % selectionCheck == 0 ? ""
                : StringDecoder.substring(56, ""));
        String[] argsArray;
        String[] selectionArgs;
        if (Integer.parseInt("") != 0) {
            argFlagText = "";
            argsArray = null;
            selectionArgs = null;
        } else {
            // The same array backs both names, so the writes through argsArray and selectionArgs
            // below fill one three-element array.
            argsArray = new String[3];
            selectionArgs = argsArray;
            arrayStep = 4;
        }
        if (arrayStep != 0) {
            argsArray[0] = linkGroup;
            argFlagText = "";
        } else {
            argStep = arrayStep + 12;
        }
        if (Integer.parseInt(argFlagText) != 0) {
            argStep += 12;
        } else {
            selectionArgs[1] = openId;
            argStep += 5;
        }
        if (argStep != 0) {
            selectionArgs[2] = userId;
        }
        // Unsorted query over all columns of DynamicLinksProvider.
        Cursor cursor = contentResolver.query(selectUri, null, selection, selectionArgs, null, null);
        if(cursor != null) {
            while (cursor.moveToNext()) {
                //Populate the Dynamic Link object
                DynamicLink dynamicLink = new DynamicLink();
                int actionCheck = StringDecoder.substring();
                dynamicLink.setLinkAction(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3717,
                        actionCheck * 5 % actionCheck != 0
                        ? StringDecoder.replace("", 122)
                        : ""))));
                int dataContentCheck = StringDecoder.substring();
                dynamicLink.setLinkDataContent(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-96,
                        dataContentCheck * 5 % dataContentCheck == 0 ? ""
                        : StringDecoder.substring(34, "")))));
                int descriptionCheck = StringDecoder.substring();
                dynamicLink.setLinkDescription(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5,
                        descriptionCheck * 5 % descriptionCheck != 0
                        ? StringDecoder.substring(19, "")
                        : ""))));
                int displayKeyCheck = StringDecoder.substring();
                dynamicLink.setLinkDisplayKey(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(27,
                        displayKeyCheck * 3 % displayKeyCheck == 0 ? ""
                        : StringDecoder.substring(9, "")))));
                int groupCheck = StringDecoder.substring();
                dynamicLink.setLinkGroup(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(56,
                        groupCheck * 5 % groupCheck != 0 ? StringDecoder.replace("", 108)
                        : ""))));
                int orderCheck = StringDecoder.substring();
                // As in getDynamicLinkByGroup, an empty order column becomes an empty order
                // string.
                if (cursor.getString(cursor.getColumnIndex(StringDecoder.substring(567,
                        orderCheck * 2 % orderCheck != 0 ? StringDecoder.replace("", 58)
                        : ""))).isEmpty()) {
                    dynamicLink.setLinkOrder("");
                } else {
                    int orderValueCheck = StringDecoder.substring();
                    dynamicLink.setLinkOrder(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(825,
                            orderValueCheck * 4 % orderValueCheck != 0 ? StringDecoder.replace("", 18)
                            : ""))));
                }
                int typeCheck = StringDecoder.substring();
                dynamicLink.setLinkType(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(115,
                        typeCheck * 4 % typeCheck == 0 ? ""
                        : StringDecoder.replace("", 35)))));
                int urlCheck = StringDecoder.substring();
                dynamicLink.setLinkUrl(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(645,
                        urlCheck * 5 % urlCheck != 0 ? StringDecoder.replace("", 27)
                        : ""))));
                int urlTypeCheck = StringDecoder.substring();
                dynamicLink.setLinkUrlType(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3,
                        urlTypeCheck * 4 % urlTypeCheck == 0 ? ""
                        : StringDecoder.substring(126, "")))));
                int iconCheck = StringDecoder.substring();
                dynamicLink.setLinkIcon(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(80,
                        iconCheck * 2 % iconCheck != 0
                        ? StringDecoder.substring(65, "")
                        : ""))));
                int badgeCheck = StringDecoder.substring();
                dynamicLink.setBadgeCount(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(1209,
                        badgeCheck * 2 % badgeCheck == 0 ? ""
                        : StringDecoder.replace("", 44)))));
                int brandableCheck = StringDecoder.substring();
                dynamicLink.setIconBrandable(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4,
                        brandableCheck * 3 % brandableCheck != 0
                        ? StringDecoder.substring(91, "")
                        : "")))));
                int buttonLabelCheck = StringDecoder.substring();
                dynamicLink.setTitleBarButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4,
                        buttonLabelCheck * 4 % buttonLabelCheck == 0 ? ""
                        : StringDecoder.replace("", 9)))));
                int showTitleBarCheck = StringDecoder.substring();
                dynamicLink.setShowTitleBar(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4,
                        showTitleBarCheck * 2 % showTitleBarCheck != 0
                        ? StringDecoder.replace("", 65) : "")))));
                int titleTextCheck = StringDecoder.substring();
                dynamicLink.setTitleBarText(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(185,
                        titleTextCheck * 5 % titleTextCheck == 0 ? ""
                        : StringDecoder.replace("", 59)))));
                //Only set the post params if they're not null
                int postParamsCheck = StringDecoder.substring();
                // Post params are copied only when the blob is non-null.
                if (cursor.getBlob(cursor.getColumnIndex(StringDecoder.substring(6,
                        postParamsCheck * 4 % postParamsCheck == 0 ? ""
                        : StringDecoder.replace("", 67)))) != null) {
                    int postParamsValueCheck = StringDecoder.substring();
                    dynamicLink.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecoder.substring(3009,
                            postParamsValueCheck * 4 % postParamsValueCheck != 0 ? StringDecoder.replace("", 72)
                            : ""))));
                }

                //Pre Action stuff
                DynamicLinkAction action = new DynamicLinkAction();
                // Pre action: API call, confirmation dialog texts and spinner flag.
                DynamicLinkActionAPICall callPre = new DynamicLinkActionAPICall();
                int preOpIdCheck = StringDecoder.substring();
                callPre.setOpId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(24,
                        preOpIdCheck * 4 % preOpIdCheck == 0 ? ""
                        : StringDecoder.substring(50, "")))));
                int preUrlCheck = StringDecoder.substring();
                callPre.setActionLinkURL(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(35,
                        preUrlCheck * 5 % preUrlCheck == 0 ? ""
                        : StringDecoder.substring(85, "")))));
                int prePostParamsCheck = StringDecoder.substring();
                callPre.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecoder.substring(77,
                        prePostParamsCheck * 2 % prePostParamsCheck != 0
                        ? StringDecoder.replace("", 71)
                        : ""))));
                DynamicLinkShowDialog showDialog = new DynamicLinkShowDialog();
                int preTitleCheck = StringDecoder.substring();
                showDialog.setActionTitle(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(2,
                        preTitleCheck * 4 % preTitleCheck == 0 ? ""
                        : StringDecoder.substring(9, "")))));
                int preDescriptionCheck = StringDecoder.substring();
                showDialog.setActionDescription(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(1435,
                        preDescriptionCheck * 3 % preDescriptionCheck != 0
                        ? StringDecoder.substring(40, "")
                        : ""))));
                int prePositiveCheck = StringDecoder.substring();
                showDialog.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(767,
                        prePositiveCheck * 5 % prePositiveCheck == 0 ? ""
                        : StringDecoder.substring(37, "")))));
                int preNegativeCheck = StringDecoder.substring();
                showDialog.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6,
                        preNegativeCheck * 4 % preNegativeCheck == 0 ? ""
                        : StringDecoder.substring(118, "")))));
                if (Integer.parseInt("") == 0)
                    action.setDynamicLinkActionAPICall(callPre);
                action.setDynamicLinkShowDialog(showDialog);
                int preSpinnerCheck = StringDecoder.substring();
                action.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6,
                        preSpinnerCheck * 2 % preSpinnerCheck != 0
                        ? StringDecoder.substring(111, "")
                        : "")))));
                int preActionStep;
                if (Integer.parseInt("") != 0) {
                    preActionStep = 8;
                } else {
                    dynamicLink.setPreAction(action);
                    preActionStep = 3;
                }

                //Post Action stuff
                DynamicLinkAction action1;
                if (preActionStep != 0) {
                    action1 = new DynamicLinkAction();
                } else {
                    action1 = null;
                }
                // Post action: read the same way from its own columns.
                DynamicLinkActionAPICall call1Post = new DynamicLinkActionAPICall();
                int postOpIdCheck = StringDecoder.substring();
                call1Post.setOpId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(72,
                        postOpIdCheck * 3 % postOpIdCheck == 0 ? ""
                        : StringDecoder.substring(71, "")))));
                int postUrlCheck = StringDecoder.substring();
                call1Post.setActionLinkURL(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(147,
                        postUrlCheck * 2 % postUrlCheck != 0 ? StringDecoder.substring(27, "")
                        : ""))));
                int postPostParamsCheck = StringDecoder.substring();
                call1Post.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecoder.substring(-46,
                        postPostParamsCheck * 3 % postPostParamsCheck != 0
                        ? StringDecoder.substring(122, "")
                        : ""))));
                DynamicLinkShowDialog showDialog1Post = new DynamicLinkShowDialog();
                int postTitleCheck = StringDecoder.substring();
                showDialog1Post.setActionTitle(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(239,
                        postTitleCheck * 3 % postTitleCheck == 0 ? ""
                        : StringDecoder.replace("", 64)))));
                int postDescriptionCheck = StringDecoder.substring();
                showDialog1Post.setActionDescription(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(2109,
                        postDescriptionCheck * 2 % postDescriptionCheck == 0 ? ""
                        : StringDecoder.replace("", 17)))));
                int postPositiveCheck = StringDecoder.substring();
                showDialog1Post.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(148,
                        postPositiveCheck * 3 % postPositiveCheck == 0 ? ""
                        : StringDecoder.replace("", 39)))));
                int postNegativeCheck = StringDecoder.substring();
                showDialog1Post.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(35,
                        postNegativeCheck * 3 % postNegativeCheck == 0 ? ""
                        : StringDecoder.substring(14, "")))));
                if (Integer.parseInt("") == 0)
                    action1.setDynamicLinkActionAPICall(call1Post);
                action1.setDynamicLinkShowDialog(showDialog1Post);
                int postSpinnerCheck = StringDecoder.substring();
                action1.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3,
                        postSpinnerCheck * 2 % postSpinnerCheck == 0 ? ""
                        : StringDecoder.substring(99, ""))))));
                if (Integer.parseInt("") == 0)
                    dynamicLink.setPostAction(action1);
                // Rows are returned in cursor order.
                dynamicLinks.add(dynamicLink);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return dynamicLinks;
    }

    /**
     * Reads the page groups for one card and page from DynamicLinksPageStructureProvider. For each
     * group that is not itself a link, it attaches that group's links sorted by link order, then
     * sorts the groups by group order.
     */
    @SuppressLint("Range")
    public List<DynamicLinkPageGroup> getDynamicLinkPageGroup(String cardId, String pageId) {
        // Empty when nothing matches; sorting is skipped for an empty list.
        List<DynamicLinkPageGroup> groups = new ArrayList<>();
        int flag = Integer.parseInt("");
        String argsGuard = "";
        int argsStep = 12;
        String[] selectionArgs = null;
        int contextStep;
        Context context;
        String resolverGuard;
        if (flag != 0) {
            resolverGuard = "";
            contextStep = 12;
            groups = null;
            context = null;
        } else {
            context = getContext();
            resolverGuard = "";
            contextStep = 6;
        }
        ContentResolver resolver;
        Uri groupsUri;
        if (contextStep != 0) {
            resolver = context.getContentResolver();
            groupsUri = DynamicLinksPageStructureProvider.CONTENT_URI;
            resolverGuard = "";
        } else {
            groupsUri = null;
            resolver = null;
        }
        int whereStep;
        int whereKey;
        if (Integer.parseInt(resolverGuard) != 0) {
            whereStep = 9;
            whereKey = 1;
        } else {
            whereKey = 111;
            whereStep = 14;
        }
        int whereSeed;
        if (whereStep != 0) {
            whereSeed = StringDecoder.substring();
        } else {
            whereSeed = 1;
        }
        String whereClause = StringDecoder.substring(whereKey,
                whereSeed * 5 % whereSeed != 0 ? StringDecoder.substring(10, "")
                : "");
        if (Integer.parseInt("") != 0) {
            argsGuard = "";
        } else {
            // Two selection arguments: card id, then page id.
            selectionArgs = new String[2];
            argsStep = 7;
        }
        if (argsStep != 0) {
            selectionArgs[0] = cardId;
            argsGuard = "";
        }
        if (Integer.parseInt(argsGuard) == 0) {
            selectionArgs[1] = pageId;
        }
        // Unsorted query over all columns; order is applied after reading.
        Cursor cursor = resolver.query(groupsUri, null, whereClause, selectionArgs, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DynamicLinkPageGroup pageGroup = new DynamicLinkPageGroup();
                int pageReferenceSeed = StringDecoder.substring();
                pageGroup.setPageReferenceId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(158,
                        pageReferenceSeed * 3 % pageReferenceSeed != 0
                        ? StringDecoder.replace("", 91)
                        : ""))));
                int referenceSeed = StringDecoder.substring();
                pageGroup.setReferenceId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(549,
                        referenceSeed * 4 % referenceSeed == 0 ? ""
                        : StringDecoder.replace("", 4)))));
                int groupKeySeed = StringDecoder.substring();
                pageGroup.setGroupKey(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(159,
                        groupKeySeed * 4 % groupKeySeed != 0
                        ? StringDecoder.substring(80, "") : ""))));
                int groupTypeSeed = StringDecoder.substring();
                pageGroup.setGroupType(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-28,
                        groupTypeSeed * 5 % groupTypeSeed == 0 ? ""
                        : StringDecoder.substring(46, "")))));
                int groupLabelSeed = StringDecoder.substring();
                pageGroup.setGroupLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(171,
                        groupLabelSeed * 5 % groupLabelSeed == 0 ? ""
                        : StringDecoder.replace("", 120)))));
                int groupOrderSeed = StringDecoder.substring();
                // Group order is read as an int, so compareByGroupOrder can subtract it directly.
                pageGroup.setGroupOrder(cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(6,
                        groupOrderSeed * 3 % groupOrderSeed != 0
                        ? StringDecoder.substring(80, "")
                        : ""))));
                int dynamicSeed = StringDecoder.substring();
                String dynamicValue = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4,
                        dynamicSeed * 3 % dynamicSeed != 0 ? StringDecoder.replace("", 121)
                        : "")));
                // The dynamic flag is a case-insensitive match of the column text against a fixed
                // value.
                pageGroup.setDynamic(Integer.parseInt("") != 0 ? false : dynamicValue.equalsIgnoreCase(""));
                int linkSeed = StringDecoder.substring();
                String linkString = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(156,
                        linkSeed * 4 % linkSeed == 0 ? ""
                        : StringDecoder.replace("", 61))));
                // The link flag is read the same way and controls whether child links are loaded.
                pageGroup.setLink(Integer.parseInt("") != 0 ? false : linkString.equalsIgnoreCase(""));
                // Groups that are not links themselves carry their own sorted dynamic links
                if (!pageGroup.isLink()) {
                    // Child links are matched by the card id, the group's reference id and the
                    // group key, in that order.
                    List<DynamicLink> links = getDynamicLinkByGroup(cardId, pageGroup.getReferenceId(),
                            pageGroup.getGroupKey());
                    // Groups with no matching links keep their default link list, so callers must
                    // allow that value.
                    if (links.size() > 0) {
                        // Link order uses the numeric comparison in compareByLinkOrder.
                        Collections.sort(links, (lhs, rhs) -> compareLinks(lhs, rhs));
                        pageGroup.setDynamicLinks(links);
                    }
                }
                groups.add(pageGroup);
            }
        }
        // Groups are sorted once all rows, including their child links, have been read.
        if (!groups.isEmpty()) {
            Collections.sort(groups, (lhs, rhs) -> compareGroups(lhs, rhs));
        }
        return groups;
    }

    public DynamicLinkWebViewLaunchListener getDynamicLinkWebViewLaunchListener() {
        return webViewLaunchListener;
    }

    /**
     * URI-encodes the text (Uri.encode turns "a b&c" into "a%20b%26c") and, for JSON objects,
     * wraps the encoded text between a prefix and a suffix.
     */
    public String getEncodedObject(String object, boolean isJSONObject) {
        // Empty or null input is returned unchanged, with no wrapping.
        if (!TextUtils.isEmpty(object)) {
            object = Uri.encode(object);
        }
        if (isJSONObject && !TextUtils.isEmpty(object)) {
            StringBuilder objectBuilder = new StringBuilder();
            String suffixGuard = "";
            int flag = Integer.parseInt("");
            int suffixSeed = 1;
            int prefixSeed;
            int prefixDivisor;
            int prefixFactor;
            if (flag != 0) {
                prefixSeed = 1;
                prefixDivisor = 1;
                prefixFactor = 1;
            } else {
                prefixSeed = StringDecoder.replace();
                prefixFactor = 4;
                prefixDivisor = prefixSeed;
            }
            String prefix;
            if (prefixSeed * prefixFactor % prefixDivisor != 0) {
                prefix = StringDecoder.substring(44, "");
            } else {
                prefix = "";
            }
            int appendStep;
            String nextGuard;
            if (Integer.parseInt("") != 0) {
                appendStep = 7;
                nextGuard = "";
            } else {
                prefix = StringDecoder.replace(prefix, 99);
                appendStep = 13;
                nextGuard = "";
            }
            if (appendStep != 0) {
                objectBuilder.append(prefix);
                // Encoded object placed after the prefix.
                objectBuilder.append(object);
            } else {
                suffixGuard = nextGuard;
            }
            int suffixFactor;
            int suffixDivisor;
            if (Integer.parseInt(suffixGuard) != 0) {
                suffixFactor = 1;
                suffixDivisor = 1;
            } else {
                suffixSeed = StringDecoder.replace();
                suffixFactor = 5;
                suffixDivisor = suffixSeed;
            }
            // The suffix closes the wrapped object.
            object = objectBuilder.append(StringDecoder.replace(suffixSeed * suffixFactor % suffixDivisor == 0 ? ""
                    : StringDecoder.substring(28, ""), 90)).toString();
        }
        return object;
    }

    /**
     * Plain URI encoding of non-empty text; null and empty strings come back unchanged.
     */
    public String getEncodedString(String object) {
        if (!TextUtils.isEmpty(object)) {
            object = Uri.encode(object);
        }
        return object;
    }

    /**
     * Looks up a localized label in a JSON map of string pairs stored in private shared
     * preferences. When the map is missing or lacks the key, the key itself is returned.
     */
    public String getLabelFromLocalisedString(Context context, String key) {
        int prefsSeed = StringDecoder.substring();
        // Preference file name and key both come from StringDecoder.
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.substring(120,
                prefsSeed * 3 % prefsSeed != 0 ? StringDecoder.substring(14, "")
                : ""), Context.MODE_PRIVATE);
        int keySeed = StringDecoder.substring();
        String localizedString = sharedPreferences.getString(StringDecoder.substring(2623,
                keySeed * 4 % keySeed != 0 ? StringDecoder.substring(22, "")
                : ""), "");
        int flag = Integer.parseInt("");
        Gson gson = null;
        int step;
        TypeToken<HashMap<String, String>> typeHolder;
        if (flag != 0) {
            step = 8;
            localizedString = null;
            typeHolder = null;
        } else {
            typeHolder = new TypeToken<HashMap<String, String>>() {};
            step = 5;
        }
        Type mapType;
        if (step != 0) {
            mapType = typeHolder.getType();
            gson = new Gson();
        } else {
            mapType = null;
        }
        // Gson returns null when there is no stored JSON, which leads to the key fallback below.
        HashMap<String, String> localizedStringMap = gson.fromJson(localizedString, mapType);
        if ((localizedStringMap != null) && (localizedStringMap.containsKey(key))) {
            return localizedStringMap.get(key);
        } else {
            return key;
        }
    }

    /**
     * Synchronized: builds a link script for a card from the stored card data, records the
     * listener as completeListener, and hands the script to postLinkOperation. It does nothing
     * when no card data exists, in which case the listener is never called.
     */
    public synchronized void getLinksForAllCards(String cardId,
                                                 String pageId,
                                                 DynamicLinkListCompleteListener listener) {
        int logSeed = StringDecoder.replace();
        String link;
        if (logSeed * 4 % logSeed != 0) {
            link = StringDecoder.replace("", 123);
        } else {
            link = "";
        }
        int flag = Integer.parseInt("");
        int sourceStep = 11;
        int userStep = 4;
        int logStep;
        if (flag != 0) {
            logStep = 4;
        } else {
            link = StringDecoder.replace(link, 21);
            logStep = 11;
        }
        if (logStep != 0) {
            // The log line is written before the card data is fetched, so it appears even when
            // nothing is requested.
            DynamicLinkLogger.printDynamicLinkLogs(link);
            // link is reused: from here on it holds the card data, not the log text.
            link = DynamicLinkPageDataUtils.getCardData();
        }
        if (!TextUtils.isEmpty(link)) {
            StringBuilder linkBuilder = new StringBuilder();
            int actionFlag = Integer.parseInt("");
            int userSeed = 1;
            int actionSeed;
            int actionDivisor;
            int actionFactor;
            if (actionFlag != 0) {
                actionSeed = 1;
                actionDivisor = 1;
                actionFactor = 1;
            } else {
                actionSeed = StringDecoder.replace();
                actionFactor = 4;
                actionDivisor = actionSeed;
            }
            String callAction;
            if (actionSeed * actionFactor % actionDivisor == 0) {
                callAction = "";
            } else {
                callAction = StringDecoder.replace("", 43);
            }
            String objectGuard = "";
            int actionStep;
            if (Integer.parseInt("") != 0) {
                actionStep = 10;
            } else {
                callAction = StringDecoder.replace(callAction, 88);
                objectGuard = "";
                actionStep = 12;
            }
            if (actionStep != 0) {
                linkBuilder.append(callAction);
                // The script contains, in order, a call prefix, the card id, an object separator,
                // the encoded card data, a source marker with the literal true, and a closing
                // part.
                linkBuilder.append(cardId);
                objectGuard = "";
            }
            int objectSeed;
            int objectDivisor;
            int objectFactor;
            if (Integer.parseInt(objectGuard) != 0) {
                objectSeed = 1;
                objectDivisor = 1;
                objectFactor = 1;
            } else {
                objectSeed = StringDecoder.replace();
                objectDivisor = objectSeed;
                objectFactor = 2;
            }
            String linkObject;
            if (objectSeed * objectFactor % objectDivisor == 0) {
                linkObject = "";
            } else {
                linkObject = StringDecoder.substring(37, "");
            }
            String sourceGuard = "";
            int objectStep;
            if (Integer.parseInt("") != 0) {
                objectStep = 13;
            } else {
                linkObject = StringDecoder.replace(linkObject, 57);
                sourceGuard = "";
                objectStep = 3;
            }
            if (objectStep != 0) {
                linkBuilder.append(linkObject);
                // Card data is URI-encoded so it can be embedded in the script text.
                linkObject = getEncodedString(link);
                sourceGuard = "";
            }
            int sourceSeed;
            if (Integer.parseInt(sourceGuard) != 0) {
                sourceSeed = 1;
            } else {
                linkBuilder.append(linkObject);
                sourceSeed = StringDecoder.replace();
            }
            String callSource;
            if (sourceSeed * 2 % sourceSeed == 0) {
                callSource = "";
            } else {
                callSource = StringDecoder.substring(43, "");
            }
            String userGuard = "";
            if (Integer.parseInt("") != 0) {
                sourceStep = 12;
            } else {
                callSource = StringDecoder.replace(callSource, 3);
                userGuard = "";
            }
            if (sourceStep != 0) {
                linkBuilder.append(callSource);
                linkBuilder.append(true);
                userGuard = "";
            }
            int userFactor;
            int userDivisor;
            if (Integer.parseInt(userGuard) != 0) {
                userFactor = 1;
                userDivisor = 1;
            } else {
                userSeed = StringDecoder.replace();
                userFactor = 5;
                userDivisor = userSeed;
            }
            String userId;
            if (userSeed * userFactor % userDivisor != 0) {
                userId = StringDecoder.replace("", 102);
            } else {
                userId = "";
            }
            if (Integer.parseInt("") == 0) {
                userId = StringDecoder.replace(userId, -100);
                userStep = 2;
            }
            String linkQuery = userStep != 0 ? linkBuilder.append(userId).toString() : null;
            // Stored before posting, so the listener is in place when an internal response for
            // this chain arrives.
            this.completeListener = listener;
            // The card id becomes apiChainName and pageId stays pageId when the JavaScript result
            // reaches handleDynamicLinksResponse.
            postLinkOperation(linkQuery,
                    cardId,
                    pageId,
                    listener);
        }
    }

    /**
     * Same script shape as getLinksForAllCards, but the card data is looked up by pageId and the
     * listener is kept as confirmationListener.
     */
    public void getLinksForConfirmationPage(String cardId,
                                            String pageId,
                                            DynamicLinkListCompleteListener listener) {
        int flag = Integer.parseInt("");
        int sourceStep = 5;
        int logSeed;
        int logDivisor;
        int logKey;
        if (flag != 0) {
            logSeed = 1;
            logDivisor = 1;
            logKey = 1;
        } else {
            logSeed = StringDecoder.substring();
            logDivisor = logSeed;
            logKey = 5;
        }
        String link = StringDecoder.substring(logKey,
                logSeed * 3 % logDivisor != 0 ? StringDecoder.substring(11, "")
                : "");
        if (Integer.parseInt("") == 0) {
            DynamicLinkLogger.printDynamicLinkLogs(link);
            // Card data for the confirmation page comes from the page id, not the card id.
            link = DynamicLinkPageDataUtils.getCardData(pageId);
        }
        if (!TextUtils.isEmpty(link)) {
            StringBuilder linkBuilder = new StringBuilder();
            int actionFlag = Integer.parseInt("");
            int userStep = 10;
            int actionStep;
            int actionKey;
            if (actionFlag != 0) {
                actionStep = 15;
                actionKey = 1;
            } else {
                actionKey = 150;
                actionStep = 10;
            }
            int actionSeed;
            if (actionStep != 0) {
                actionSeed = StringDecoder.substring();
            } else {
                actionSeed = 1;
            }
            String callAction = StringDecoder.substring(actionKey,
                    actionSeed * 2 % actionSeed != 0 ? StringDecoder.substring(41, "")
                    : "");
            int appendFlag = Integer.parseInt("");
            String userGuard = "";
            String objectGuard;
            int appendStep;
            if (appendFlag != 0) {
                objectGuard = "";
                appendStep = 5;
            } else {
                linkBuilder.append(callAction);
                linkBuilder.append(cardId);
                appendStep = 8;
                objectGuard = "";
            }
            int objectKey;
            if (appendStep != 0) {
                objectKey = -75;
                objectGuard = "";
            } else {
                objectKey = 1;
            }
            int objectSeed;
            int objectDivisor;
            int objectFactor;
            if (Integer.parseInt(objectGuard) != 0) {
                objectSeed = 1;
                objectDivisor = 1;
                objectFactor = 1;
            } else {
                objectSeed = StringDecoder.substring();
                objectFactor = 3;
                objectDivisor = objectSeed;
            }
            String linkObject = StringDecoder.substring(objectKey,
                    objectSeed * objectFactor % objectDivisor == 0 ? ""
                    : StringDecoder.replace("", 74));
            String sourceGuard;
            if (Integer.parseInt("") != 0) {
                sourceGuard = "";
                sourceStep = 8;
            } else {
                linkBuilder.append(linkObject);
                linkObject = getEncodedString(link);
                sourceGuard = "";
            }
            int sourceDivisorBase;
            int sourceDividend;
            if (sourceStep != 0) {
                linkBuilder.append(linkObject);
                sourceDivisorBase = 46;
                sourceDividend = 252;
                sourceGuard = "";
            } else {
                sourceDividend = 256;
                sourceDivisorBase = 0;
            }
            int sourceSeed;
            int sourceDivisor;
            int sourceKey;
            if (Integer.parseInt(sourceGuard) != 0) {
                sourceSeed = 1;
                sourceDivisor = 1;
                sourceKey = 1;
            } else {
                // sourceKey is 252 / 46 = 5 in integer division (46 * 5 = 230, remainder 22).
                sourceKey = sourceDividend / sourceDivisorBase;
                sourceSeed = StringDecoder.substring();
                sourceDivisor = sourceSeed;
            }
            String callSource = StringDecoder.substring(sourceKey,
                    sourceSeed * 3 % sourceDivisor == 0 ? ""
                    : StringDecoder.replace("", 68));
            if (Integer.parseInt("") != 0) {
                userGuard = "";
            } else {
                linkBuilder.append(callSource);
                // The literal true is appended after the source marker, as in the other link
                // requests.
                linkBuilder.append(true);
                userStep = 13;
            }
            int userSeed;
            int userDivisor;
            int userFactor;
            if (Integer.parseInt(userStep != 0 ? "" : userGuard) != 0) {
                userSeed = 1;
                userDivisor = 1;
                userFactor = 1;
            } else {
                userSeed = StringDecoder.substring();
                userFactor = 4;
                userDivisor = userSeed;
            }
            String userId = StringDecoder.substring(31,
                    userSeed * userFactor % userDivisor != 0 ? StringDecoder.replace("", 1) : "");
            String linkQuery = Integer.parseInt("") != 0 ? null : linkBuilder.append(userId).toString();
            // Three internal chain names in handleDynamicLinksResponse resolve to this listener.
            this.confirmationListener = listener;
            postLinkOperation(linkQuery,
                    cardId,
                    pageId,
                    listener);
        }
    }

    /**
     * Builds a payments link script around the scheme and the encoded card data for cardId, keeps
     * the listener as completeListener2, and posts it. Nothing happens when no card data exists.
     */
    public void getLinksForPayments(String scheme, String cardId, DynamicLinkListCompleteListener completeListener) {
        // Log text and request fragments are decoded at runtime.
        int check = Integer.parseInt("");
        int suffixSeed = 1;
        int logSeed;
        int logModulus;
        int logKey;
        if (check != 0) {
            logSeed = 1;
            logModulus = 1;
            logKey = 1;
        } else {
            logSeed = StringDecoder.substring();
            logKey = 1519;
            logModulus = logSeed;
        }
        int suffixFactor = 5;
        String quickPayFormResponse = StringDecoder.substring(logKey,
                logSeed * 5 % logModulus == 0 ? ""
                : StringDecoder.substring(66, ""));
        if (Integer.parseInt("") == 0) {
            DynamicLinkLogger.printDynamicLinkLogs(quickPayFormResponse);
            // The variable now holds the card data that will be encoded into the script.
            quickPayFormResponse = DynamicLinkPageDataUtils.getCardData(cardId);
        }
        if (!TextUtils.isEmpty(quickPayFormResponse)) {
            StringBuilder output = new StringBuilder();
            int prefixCheck = Integer.parseInt("");
            int encodedStep = 4;
            int prefixStep;
            int prefixKey;
            if (prefixCheck != 0) {
                prefixStep = 12;
                prefixKey = 1;
            } else {
                prefixKey = 6;
                prefixStep = 4;
            }
            int prefixSeed;
            if (prefixStep != 0) {
                prefixSeed = StringDecoder.substring();
            } else {
                prefixSeed = 1;
            }
            String str = StringDecoder.substring(prefixKey,
                    prefixSeed * 2 % prefixSeed == 0 ? ""
                    : StringDecoder.substring(93, ""));
            int schemeCheck = Integer.parseInt("");
            String suffixCheck = "";
            int separatorStep;
            String separatorCheck;
            if (schemeCheck != 0) {
                separatorStep = 15;
                separatorCheck = "";
            } else {
                output.append(str);
                // The scheme follows the prefix directly; the encoded card data follows a
                // separator.
                output.append(scheme);
                separatorStep = 3;
                separatorCheck = "";
            }
            int separatorSeed;
            int separatorModulus;
            int separatorFactor;
            if (Integer.parseInt(separatorStep != 0 ? "" : separatorCheck) != 0) {
                separatorSeed = 1;
                separatorModulus = 1;
                separatorFactor = 1;
            } else {
                separatorSeed = StringDecoder.substring();
                separatorModulus = separatorSeed;
                separatorFactor = 2;
            }
            String separator = StringDecoder.substring(-95,
                    separatorSeed * separatorFactor % separatorModulus != 0
                    ? StringDecoder.substring(43,
                    "") : "");
            String flagCheck;
            if (Integer.parseInt("") != 0) {
                flagCheck = "";
            } else {
                output.append(separator);
                separator = getEncodedString(quickPayFormResponse);
                encodedStep = 9;
                flagCheck = "";
            }
            int flagOffset;
            int flagBase;
            if (encodedStep != 0) {
                output.append(separator);
                flagOffset = 37;
                flagBase = -5;
                flagCheck = "";
            } else {
                flagBase = 0;
                flagOffset = 0;
            }
            int flagSeed;
            int flagModulus;
            int flagKey;
            if (Integer.parseInt(flagCheck) != 0) {
                flagSeed = 1;
                flagModulus = 1;
                flagKey = 1;
            } else {
                flagSeed = StringDecoder.substring();
                // flagKey is -5 - 37 = -42, the offset for the flag label that precedes the
                // literal true.
                flagKey = flagBase - flagOffset;
                flagModulus = flagSeed;
            }
            String flagLabel = StringDecoder.substring(flagKey,
                    flagSeed * 2 % flagModulus == 0 ? ""
                    : StringDecoder.substring(102, ""));
            int suffixStep;
            if (Integer.parseInt("") != 0) {
                suffixStep = 10;
                suffixCheck = "";
            } else {
                output.append(flagLabel);
                output.append(true);
                suffixStep = 8;
            }
            int suffixModulus;
            if (Integer.parseInt(suffixStep != 0 ? "" : suffixCheck) != 0) {
                suffixModulus = 1;
                suffixFactor = 1;
            } else {
                suffixSeed = StringDecoder.substring();
                suffixModulus = suffixSeed;
            }
            String suffix = StringDecoder.substring(1443,
                    suffixSeed * suffixFactor % suffixModulus == 0 ? "" : StringDecoder.replace("", 23));
            String apiUrl = Integer.parseInt("") != 0 ? null : output.append(suffix).toString();
            completeListener2 = completeListener;
            // The scheme becomes apiChainName and the card id becomes pageId downstream.
            postLinkOperation(apiUrl, scheme, cardId, completeListener);
        }
    }

    /**
     * Builds a subscriber link script from the scheme alone, stores the listener as retryListener,
     * and posts it. Unlike the card-based requests, nothing can make it skip the post.
     */
    public void getLinksForSubscriber(String scheme, String username, DynamicLinkListCompleteListener completeListener) {
        int logSeed = StringDecoder.replace();
        String logMessage;
        if (logSeed * 2 % logSeed != 0) {
            logMessage = StringDecoder.replace("", 59);
        } else {
            logMessage = "";
        }
        String urlCheck = "";
        int logStep;
        String builderCheck;
        if (Integer.parseInt("") != 0) {
            logStep = 9;
            builderCheck = "";
        } else {
            logMessage = StringDecoder.replace(logMessage, 26);
            builderCheck = "";
            logStep = 3;
        }
        String apiUrl = null;
        StringBuilder output;
        if (logStep != 0) {
            DynamicLinkLogger.printDynamicLinkLogs(logMessage);
            output = new StringBuilder();
            builderCheck = "";
        } else {
            output = null;
        }
        int prefixCheck = Integer.parseInt(builderCheck);
        int suffixSeed = 1;
        int prefixSeed;
        int prefixModulus;
        int prefixFactor;
        if (prefixCheck != 0) {
            prefixSeed = 1;
            prefixModulus = 1;
            prefixFactor = 1;
        } else {
            prefixSeed = StringDecoder.replace();
            prefixFactor = 3;
            prefixModulus = prefixSeed;
        }
        String prefix;
        if (prefixSeed * prefixFactor % prefixModulus != 0) {
            prefix = StringDecoder.substring(62, "");
        } else {
            prefix = "";
        }
        // The script is a StringDecoder prefix, the scheme and a StringDecoder suffix.
        StringBuilder withScheme = output.append(Integer.parseInt("") == 0 ? StringDecoder.replace(prefix, 1785)
                : prefix).append(scheme);
        int suffixFactor;
        int suffixModulus;
        if (Integer.parseInt("") != 0) {
            suffixFactor = 1;
            suffixModulus = 1;
        } else {
            suffixSeed = StringDecoder.replace();
            suffixFactor = 4;
            suffixModulus = suffixSeed;
        }
        String suffix;
        if (suffixSeed * suffixFactor % suffixModulus == 0) {
            suffix = "";
        } else {
            suffix = StringDecoder.substring(113, "");
        }
        int suffixStep;
        String fallbackCheck;
        if (Integer.parseInt("") != 0) {
            suffixStep = 6;
            fallbackCheck = "";
        } else {
            suffix = StringDecoder.replace(suffix, 39);
            fallbackCheck = "";
            suffixStep = 8;
        }
        String builtUrl;
        if (suffixStep != 0) {
            builtUrl = withScheme.append(suffix).toString();
        } else {
            urlCheck = fallbackCheck;
            builtUrl = null;
        }
        if (Integer.parseInt(urlCheck) == 0) {
            // The listener is stored before posting so an internal response can find it.
            retryListener = completeListener;
            apiUrl = builtUrl;
        }
        // The username becomes pageId downstream; it is not embedded in the script.
        postLinkOperation(apiUrl, scheme, username, completeListener);
    }

    /**
     * Builds a transactions link script from the stored transaction detail data for cardId, stores
     * the listener as listCompleteListener, and posts it. A RuntimeException anywhere stops the
     * request without notifying the listener.
     */
    public void getLinksForTransactions(String scheme, String cardId, DynamicLinkListCompleteListener completeListener) {
        try {
            int logSeed = StringDecoder.replace();
            String transactionResponse;
            if (logSeed * 3 % logSeed == 0) {
                transactionResponse = "";
            } else {
                transactionResponse = StringDecoder.substring(21, "");
            }
            int logCheck = Integer.parseInt("");
            int suffixFactor = 4;
            int logStep;
            if (logCheck != 0) {
                logStep = 4;
            } else {
                transactionResponse = StringDecoder.replace(transactionResponse, 4);
                logStep = 12;
            }
            if (logStep != 0) {
                DynamicLinkLogger.printDynamicLinkLogs(transactionResponse);
                // Transaction data is looked up by card id together with the cached credentials
                // JSON from cachedOpId.
                transactionResponse = getTransactionDetailData(cardId);
            }
            // No stored transaction data means no request.
            if (!TextUtils.isEmpty(transactionResponse)) {
                StringBuilder output = new StringBuilder();
                int prefixCheck = Integer.parseInt("");
                int separatorStep = 5;
                int suffixSeed = 1;
                int prefixSeed;
                int prefixModulus;
                int prefixFactor;
                if (prefixCheck != 0) {
                    prefixSeed = 1;
                    prefixModulus = 1;
                    prefixFactor = 1;
                } else {
                    prefixSeed = StringDecoder.replace();
                    prefixModulus = prefixSeed;
                    prefixFactor = 5;
                }
                String prefix;
                if (prefixSeed * prefixFactor % prefixModulus == 0) {
                    prefix = "";
                } else {
                    prefix = StringDecoder.substring(32, "");
                }
                int schemeCheck = Integer.parseInt("");
                String suffixCheck = "";
                int flagFactor = 3;
                int prefixStep;
                String separatorCheck;
                if (schemeCheck != 0) {
                    prefixStep = 11;
                    separatorCheck = "";
                } else {
                    prefix = StringDecoder.replace(prefix, 351);
                    separatorCheck = "";
                    prefixStep = 3;
                }
                if (prefixStep != 0) {
                    output.append(prefix);
                    // Scheme after the prefix, then a separator, the encoded data, a flag label
                    // with the literal true, and a suffix.
                    output.append(scheme);
                    separatorCheck = "";
                }
                int separatorSeed;
                int separatorModulus;
                int separatorFactor;
                if (Integer.parseInt(separatorCheck) != 0) {
                    separatorSeed = 1;
                    separatorModulus = 1;
                    separatorFactor = 1;
                } else {
                    separatorSeed = StringDecoder.replace();
                    separatorModulus = separatorSeed;
                    separatorFactor = 5;
                }
                String separator;
                if (separatorSeed * separatorFactor % separatorModulus != 0) {
                    separator = StringDecoder.replace("", 108);
                } else {
                    separator = "";
                }
                int encodeCheck = Integer.parseInt("");
                int flagStep = 2;
                String encodedCheck;
                if (encodeCheck != 0) {
                    encodedCheck = "";
                } else {
                    separator = StringDecoder.replace(separator, 145);
                    encodedCheck = "";
                    separatorStep = 2;
                }
                String fallbackUrl = null;
                int encodedStep;
                DynamicLinkManager manager;
                if (separatorStep != 0) {
                    output.append(separator);
                    encodedStep = 0;
                    manager = this;
                    encodedCheck = "";
                } else {
                    encodedStep = separatorStep + 4;
                    manager = null;
                }
                if (Integer.parseInt(encodedCheck) != 0) {
                    encodedStep += 9;
                } else {
                    // manager is bound to this in the branch above; the encoded transaction data
                    // is appended through it.
                    output.append(manager.getEncodedString(transactionResponse));
                    encodedStep += 12;
                }
                int flagSeed;
                int flagModulus;
                if (encodedStep != 0) {
                    flagSeed = StringDecoder.replace();
                    flagModulus = flagSeed;
                } else {
                    flagSeed = 1;
                    flagModulus = 1;
                    flagFactor = 1;
                }
                String flagLabel;
                if (flagSeed * flagFactor % flagModulus == 0) {
                    flagLabel = "";
                } else {
                    flagLabel = StringDecoder.replace("", 16);
                }
                if (Integer.parseInt("") != 0) {
                    suffixCheck = "";
                    flagStep = 4;
                } else {
                    flagLabel = StringDecoder.replace(flagLabel, 315);
                }
                if (flagStep != 0) {
                    output.append(flagLabel);
                    output.append(true);
                    suffixCheck = "";
                }
                int suffixModulus;
                if (Integer.parseInt(suffixCheck) != 0) {
                    suffixModulus = 1;
                    suffixFactor = 1;
                } else {
                    suffixSeed = StringDecoder.replace();
                    suffixModulus = suffixSeed;
                }
                String suffix;
                if (suffixSeed * suffixFactor % suffixModulus == 0) {
                    suffix = "";
                } else {
                    suffix = StringDecoder.substring(50,
                            "");
                }
                int suffixStep;
                if (Integer.parseInt("") != 0) {
                    suffixStep = 14;
                } else {
                    suffix = StringDecoder.replace(suffix, -22);
                    suffixStep = 6;
                }
                String apiUrl = suffixStep != 0 ? output.append(suffix).toString() : fallbackUrl;
                // updateDynamicDataByKey calls this method with a null listener, which stores null
                // here.
                listCompleteListener = completeListener;
                postLinkOperation(apiUrl, scheme, cardId, completeListener);
            }
        } catch (RuntimeException e) {
            // Parse failures leave the links unrequested.
        }
    }

    /**
     * Reads the op id from a response or parameter map; returns an empty string when the key is
     * absent or its value is null. executeOpIDRequest passes the response map here.
     */
    public String getOpId(Map<String, Object> postParams) {
        int keySeed = StringDecoder.replace();
        String opId;
        if (isKeyValueExist(postParams,
                StringDecoder.replace(keySeed * 3 % keySeed != 0
                ? StringDecoder.substring(41, "")
                : "", 32))) {
            int valueSeed = StringDecoder.replace();
            // Non-string values are turned into text with toString.
            opId = postParams.get(StringDecoder.replace(valueSeed * 3 % valueSeed != 0
                    ? StringDecoder.replace("", 120) : "", 589)).toString();
        } else {
            opId = "";
        }
        return opId;
    }

    /**
     * Parses the page reference asset into a map from page reference id to PageReference. Each
     * call re-reads and parses the asset; nothing is cached. Duplicate ids keep the last entry,
     * because HashMap.put overwrites.
     */
    public Map<String, PageReference> getPageReferenceIdMappings(Context context) {
        HashMap<String, PageReference> pageReferenceMap = new HashMap<>();
        String jsonFileString;
        if (Integer.parseInt("") != 0) {
            jsonFileString = null;
            pageReferenceMap = null;
        } else {
            // loadJSONFromAsset returns null when the asset cannot be read.
            jsonFileString = loadJSONFromAsset(context);
        }

        ObjectMapper mapper = new ObjectMapper();
        try {
            // Jackson maps the JSON array to PageReference objects by property name.
            for (PageReference pageReference : mapper.readValue(jsonFileString, PageReference[].class)) {
                pageReferenceMap.put(pageReference.getPageReferenceId(), pageReference);
            }
        } catch (IOException ie) {
            // On an IOException the map built so far, possibly empty, is returned; the
            // StringDecoder result in this block is discarded.
            int errorSeed;
            int errorFactor;
            int errorModulus;
            if (Integer.parseInt("") != 0) {
                errorSeed = 1;
                errorFactor = 1;
                errorModulus = 1;
            } else {
                errorSeed = StringDecoder.replace();
                errorFactor = 3;
                errorModulus = errorSeed;
            }
            StringDecoder.replace(errorSeed * errorFactor % errorModulus == 0 ? ""
                    : StringDecoder.replace("", 22), 6);
        }

        return pageReferenceMap;
    }

    /**
     * Parses a link's post params blob into a map with Gson's default number handling, so a JSON 5
     * becomes the Double 5.0. This differs from executeApiCall, which keeps the original number
     * text.
     */
    public Map<String, Object> getPostParams(DynamicLink dynamicLink) {
        Gson gson = null;

        // Null for a null link, missing params or an empty array.
        if (dynamicLink != null && dynamicLink.getPostParams() != null && dynamicLink.getPostParams().length > 0) {
            String postParamsStr = new String(dynamicLink.getPostParams());
            if (Integer.parseInt("") != 0) {
                postParamsStr = null;
            } else {
                gson = new Gson();
            }
            return (Map) gson.fromJson(postParamsStr, new TypeToken<Map<String, Object>>() {}.getType());
        }

        return null;
    }

    public String getPushOpCode() {
        return pushOpCode;
    }

    /**
     * When a push op code is set, builds a script from a prefix, the op code, a separator, the
     * push payload and a closing part, and posts it to run in the dynamic-link WebView.
     */
    public void getPushPayloadHandler(Context context) {
        DynamicLinkManager manager = this;
        // No op code means no script, and the pending notification data stays unconsumed.
        if (!TextUtils.isEmpty(getPushLinkId())) {
            StringBuilder payloadBuilder = new StringBuilder();
            String handlerCheck = "";
            int prefixCheck = Integer.parseInt("");
            int idStep = 5;
            int closingSeed = 1;
            int prefixSeed;
            int prefixModulus;
            int prefixFactor;
            if (prefixCheck != 0) {
                prefixSeed = 1;
                prefixModulus = 1;
                prefixFactor = 1;
            } else {
                prefixSeed = StringDecoder.replace();
                prefixModulus = prefixSeed;
                prefixFactor = 5;
            }
            String part;
            if (prefixSeed * prefixFactor % prefixModulus == 0) {
                part = "";
            } else {
                part = StringDecoder.substring(105, "");
            }
            int decodeCheck = Integer.parseInt("");
            String closingCheck = "";
            String idCheck;
            if (decodeCheck != 0) {
                idCheck = "";
            } else {
                part = StringDecoder.replace(part, -44);
                idStep = 6;
                idCheck = "";
            }
            if (idStep != 0) {
                payloadBuilder.append(part);
                part = getPushLinkId();
                idCheck = "";
            }
            int separatorSeed;
            if (Integer.parseInt(idCheck) != 0) {
                separatorSeed = 1;
            } else {
                payloadBuilder.append(part);
                separatorSeed = StringDecoder.replace();
            }
            int closingStep = 4;
            String separator;
            if (separatorSeed * 4 % separatorSeed == 0) {
                separator = "";
            } else {
                separator = StringDecoder.replace("", 113);
            }
            int paramsStep;
            String paramsCheck;
            if (Integer.parseInt("") != 0) {
                paramsStep = 11;
                paramsCheck = "";
            } else {
                separator = StringDecoder.replace(separator, 6);
                paramsStep = 4;
                paramsCheck = "";
            }
            if (paramsStep != 0) {
                payloadBuilder.append(separator);
                // buildPayload consumes pending SDK notification data, so a second call afterwards
                // gets the remote message data or the default value instead.
                separator = getPushLinkParams();
                paramsCheck = "";
            }
            if (Integer.parseInt(paramsCheck) == 0) {
                payloadBuilder.append(separator);
                closingSeed = StringDecoder.replace();
            }
            String closing;
            if (closingSeed * 3 % closingSeed != 0) {
                closing = StringDecoder.substring(16, "");
            } else {
                closing = "";
            }
            if (Integer.parseInt("") != 0) {
                closingCheck = "";
            } else {
                closing = StringDecoder.replace(closing, 42);
                closingStep = 14;
            }
            Handler handler = null;
            String payload;
            if (closingStep != 0) {
                payload = payloadBuilder.append(closing).toString();
            } else {
                payload = null;
                handlerCheck = closingCheck;
            }
            if (Integer.parseInt(handlerCheck) != 0) {
                manager = null;
            } else {
                handler = getMainHandler();
            }
            DynamicLinkManager target = manager;
            String pushPayload = payload;
            // Posted with zero delay so the script runs on the main thread after the current
            // message.
            handler.postDelayed(() -> target.handlePushPayload(pushPayload), 0L);
        }
    }

    public RemoteMessage getRemoteMessage() {
        return remoteMessage;
    }

    /**
     * Parses an API response string into a map. Null input, input equal to one StringDecoder
     * value, or a parse failure all return null.
     */
    public Map<String, Object> getResponseMap(String response) {
        if (response != null) {
            int emptySeed = StringDecoder.replace();
            if (!response.equals(StringDecoder.replace(emptySeed * 2 % emptySeed != 0
                    ? StringDecoder.replace("", 109) : "", 36))) {
                try {
                    // OndotJSONUtils.toMap does the parsing; its IOException is swallowed and
                    // leads to the null return.
                    return OndotJSONUtils.toMap(response);
                } catch (IOException exception) {
                    exception.getMessage();
                }
            }
        }

        return null;
    }

    /**
     * Returns the first link whose type equals one StringDecoder value and whose display key
     * matches another, ignoring case. It returns null when nothing matches or when any
     * RuntimeException occurs during the scan, such as a null list or a null type.
     */
    public DynamicLink getRewardsTile(List<DynamicLink> dynamicLinkList) {
        DynamicLink dlRewards = null;

        try {
            for (Object item : dynamicLinkList) {
                int typeStep;
                DynamicLink dl;
                String linkType;
                if (Integer.parseInt("") != 0) {
                    typeStep = 8;
                    dl = null;
                    linkType = null;
                } else {
                    dl = (DynamicLink) item;
                    linkType = dl.getLinkType();
                    typeStep = 15;
                }
                int keySeed = 1;
                int typeSeed;
                if (typeStep != 0) {
                    typeSeed = StringDecoder.replace();
                } else {
                    typeSeed = 1;
                }
                if (linkType.equals(StringDecoder.replace(typeSeed * 5 % typeSeed != 0
                        ? StringDecoder.replace("", 14)
                        : "", 171))) {
                    String linkDisplayKey = dl.getLinkDisplayKey();
                    int keyFactor;
                    int keyModulus;
                    if (Integer.parseInt("") != 0) {
                        keyFactor = 1;
                        keyModulus = 1;
                    } else {
                        keySeed = StringDecoder.replace();
                        keyFactor = 2;
                        keyModulus = keySeed;
                    }
                    if (linkDisplayKey.equalsIgnoreCase(StringDecoder.replace(keySeed * keyFactor % keyModulus != 0
                            ? StringDecoder.replace("", 61)
                            : "", 111))) {
                        // The scan stops at the first match; later matching links are not
                        // considered.
                        return dl;
                    }
                }
            }
            return dlRewards;
        } catch (RuntimeException ignored) { }

        return dlRewards;
    }

    public String getSSOPayload() {
        return ssoPayload;
    }

    // Reads transaction data, builds form value strings and handles the CardHub web view
    // initialization response. The numeric flags and seeds in the methods below only steer
    // which encoded strings get decoded.

    // region DB Methods

    @SuppressLint("Range")
    public String getTransactionDetailData(String key) {
        // Looks up stored transaction detail data by key and the cached credentials JSON, and
        // returns one column from the last matching row. It returns null when there is no row or
        // no cursor.
        DynamicLinkManager manager = this;
        String opIdFlag = "";
        int flag = Integer.parseInt("");
        String data = null;
        Cursor c;
        @SuppressWarnings("MismatchedReadAndWriteOfArray")
        String[] projection = null;
        int step;
        ContentResolver contentResolver;
        if (flag != 0) {
            step = 11;
            contentResolver = null;
        } else {
            // Uses the application context's resolver so it works without a foreground activity.
            contentResolver = getAppContext().getContentResolver();
            step = 6;
        }

        Uri transactionUri;
        int seed;
        if (step != 0) {
            transactionUri = TransactionDetailDataProvider.CONTENT_URI;
            seed = StringDecoder.replace();
        } else {
            transactionUri = null;
            seed = 1;
        }

        String selection;
        if (seed * 4 % seed != 0) {
            selection = StringDecoder.substring(87, "");
        } else {
            selection = "";
        }
        int flag1 = Integer.parseInt("");
        String keyFlag = "";
        String argsFlag;
        int step1;
        if (flag1 != 0) {
            argsFlag = "";
            step1 = 13;
        } else {
            selection = StringDecoder.replace(selection, 3843);
            argsFlag = "";
            step1 = 2;
        }
        String[] args;
        String[] selectionArgs;
        int step2;
        if (step1 != 0) {
            args = new String[2];
            argsFlag = "";
            selectionArgs = args;
            step2 = 0;
        } else {
            step2 = step1 + 6;
            args = null;
            selectionArgs = null;
        }
        if (Integer.parseInt(argsFlag) != 0) {
            step2 += 9;
            keyFlag = argsFlag;
        } else {
            // First selection argument is the key passed in (a card id from
            // getLinksForTransactions).
            args[0] = key;
            step2 += 13;
        }
        String[] opIdArgs;
        if (step2 != 0) {
            opIdArgs = selectionArgs;
        } else {
            manager = null;
            opIdArgs = null;
            opIdFlag = keyFlag;
        }
        if (Integer.parseInt(opIdFlag) == 0) {
            // Second argument is cachedOpId, which initialize resets; a null value here fills the
            // argument with null.
            opIdArgs[1] = manager.getCurrentOpId();
        }
        // A null projection requests every column.
        c = contentResolver.query(transactionUri, projection, selection, selectionArgs, null,
                null);

        if (c != null) {
            // Each row overwrites data, so with several matches the last row's value is returned.
            while (c.moveToNext()) {
                int columnSeed = StringDecoder.replace();
                data = c.getString(c.getColumnIndex(StringDecoder.replace(
                        columnSeed * 2 % columnSeed != 0
                                ? StringDecoder.substring(114, "")
                                : "", -23)));
            }
            // The cursor is closed after reading when it is still open.
            if (!c.isClosed()) {
                c.close();
            }
        }

        return data;
    }
    // endregion

    // region Public Methods

    public String getUnescapedStringValue(String value) {
        int seed = StringDecoder.replace();
        String unescapeStringValue = value.replace("",
                StringDecoder.replace(seed * 3 % seed != 0
                        ? StringDecoder.substring(12, "") : "", 179));
        int containsSeed = StringDecoder.replace();
        // The second replacement is conditional, so text without the marker keeps the result of
        // the first replacement only.
        if (unescapeStringValue.contains(StringDecoder.replace(containsSeed * 4 % containsSeed != 0
                ? StringDecoder.replace("", 59) : "", 123))) {
            int targetSeed = StringDecoder.replace();
            String target = StringDecoder.replace(targetSeed * 4 % targetSeed == 0 ? ""
                    : StringDecoder.replace("", 124), 110);
            int replacementSeed = StringDecoder.replace();
            unescapeStringValue = unescapeStringValue.replace(target,
                    StringDecoder.replace(replacementSeed * 2 % replacementSeed != 0
                            ? StringDecoder.substring(10, "") : "", -98));
        }
        return unescapeStringValue;
    }

    /**
     * Joins prefix + formValueName + separator + defaultData + separator + formValue + suffix,
     * with each piece from StringDecoder. StringBuilder appends a null argument as the text
     * "null".
     */
    public String getUpdatedValue(String formValueName, String defaultData, String formValue) {
        // Joins the name, default data and value with decoded separators
        StringBuilder newFormValueString = new StringBuilder();
        String lastFlag = "";
        int flag = Integer.parseInt("");
        int factor = 4;
        int seed = 1;
        int nameSeed;
        int nameDivisor;
        int nameFactor;
        if (flag != 0) {
            nameSeed = 1;
            nameDivisor = 1;
            nameFactor = 1;
        } else {
            nameSeed = StringDecoder.replace();
            nameDivisor = nameSeed;
            nameFactor = 4;
        }
        String namePrefix;
        if (nameSeed * nameFactor % nameDivisor == 0) {
            namePrefix = "";
        } else {
            namePrefix = StringDecoder.replace("", 52);
        }
        int flag1 = Integer.parseInt("");
        String valueFlag = "";
        int nameStep;
        String defaultFlag;
        if (flag1 != 0) {
            nameStep = 14;
            defaultFlag = "";
        } else {
            namePrefix = StringDecoder.replace(namePrefix, 4);
            defaultFlag = "";
            nameStep = 5;
        }
        if (nameStep != 0) {
            newFormValueString.append(namePrefix);
            // Name follows its prefix.
            newFormValueString.append(formValueName);
            defaultFlag = "";
        }
        int defaultSeed;
        int defaultDivisor;
        int defaultFactor;
        if (Integer.parseInt(defaultFlag) != 0) {
            defaultSeed = 1;
            defaultDivisor = 1;
            defaultFactor = 1;
        } else {
            defaultSeed = StringDecoder.replace();
            defaultDivisor = defaultSeed;
            defaultFactor = 4;
        }
        String defaultPrefix;
        if (defaultSeed * defaultFactor % defaultDivisor == 0) {
            defaultPrefix = "";
        } else {
            defaultPrefix = StringDecoder.substring(48, "");
        }
        String formValueFlag;
        int defaultStep;
        if (Integer.parseInt("") != 0) {
            formValueFlag = "";
            defaultStep = 4;
        } else {
            defaultPrefix = StringDecoder.replace(defaultPrefix, -12);
            formValueFlag = "";
            defaultStep = 5;
        }
        if (defaultStep != 0) {
            newFormValueString.append(defaultPrefix);
            // Default data follows the second separator.
            newFormValueString.append(defaultData);
            formValueFlag = "";
        }
        int valueSeed;
        int valueDivisor;
        int valueFactor;
        if (Integer.parseInt(formValueFlag) != 0) {
            valueSeed = 1;
            valueDivisor = 1;
            valueFactor = 1;
        } else {
            valueSeed = StringDecoder.replace();
            valueDivisor = valueSeed;
            valueFactor = 5;
        }
        String valuePrefix;
        if (valueSeed * valueFactor % valueDivisor == 0) {
            valuePrefix = "";
        } else {
            valuePrefix = StringDecoder.substring(37, "");
        }
        int valueStep;
        if (Integer.parseInt("") != 0) {
            valueStep = 12;
            valueFlag = "";
        } else {
            valuePrefix = StringDecoder.replace(valuePrefix, 90);
            valueStep = 7;
        }
        if (valueStep != 0) {
            newFormValueString.append(valuePrefix);
            // Form value follows the third separator.
            newFormValueString.append(formValue);
        } else {
            lastFlag = valueFlag;
        }
        int divisor;
        if (Integer.parseInt(lastFlag) != 0) {
            divisor = 1;
            factor = 1;
        } else {
            seed = StringDecoder.replace();
            divisor = seed;
        }

        // The suffix closes the joined string.
        return newFormValueString.append(StringDecoder.replace(seed * factor % divisor == 0 ? ""
                : StringDecoder.replace("", 5), 49)).toString();
    }

    /**
     * Same layout as getUpdatedValue, but formValue is an Object, appended through String.valueOf:
     * 3 becomes "3" and null becomes "null".
     */
    public String getUpdatedValuePostData(String formValueName, String defaultData,
                                          Object formValue) {
        // Joins the name, default data and value with decoded separators
        StringBuilder newFormValueString = new StringBuilder();
        String lastFlag = "";
        int flag = Integer.parseInt("");
        int factor = 2;
        int nameStep = 9;
        int seed = 1;
        int keyStep;
        int nameKey;
        if (flag != 0) {
            keyStep = 9;
            nameKey = 1;
        } else {
            nameKey = 6;
            keyStep = 2;
        }
        int nameSeed;
        int nameFactor;
        int nameDivisor;
        if (keyStep != 0) {
            nameSeed = StringDecoder.substring();
            nameFactor = 4;
            nameDivisor = nameSeed;
        } else {
            nameSeed = 1;
            nameDivisor = 1;
            nameFactor = 1;
        }
        String namePrefix = StringDecoder.substring(nameKey,
                nameSeed * nameFactor % nameDivisor != 0
                        ? StringDecoder.substring(91, "")
                        : "");
        int flag1 = Integer.parseInt("");
        int valueStep = 11;
        String valueFlag = "";
        String defaultFlag;
        if (flag1 != 0) {
            defaultFlag = "";
            nameStep = 11;
        } else {
            newFormValueString.append(namePrefix);
            // Name after its prefix.
            newFormValueString.append(formValueName);
            defaultFlag = "";
        }
        int defaultSeed;
        int defaultDivisor;
        int defaultFactor;
        if (Integer.parseInt(nameStep != 0 ? "" : defaultFlag) != 0) {
            defaultSeed = 1;
            defaultDivisor = 1;
            defaultFactor = 1;
        } else {
            defaultSeed = StringDecoder.substring();
            defaultFactor = 3;
            defaultDivisor = defaultSeed;
        }
        String defaultPrefix = StringDecoder.substring(22,
                defaultSeed * defaultFactor % defaultDivisor == 0 ? ""
                        : StringDecoder.substring(68, ""));
        int defaultStep;
        String formValueFlag;
        if (Integer.parseInt("") != 0) {
            defaultStep = 8;
            formValueFlag = "";
        } else {
            newFormValueString.append(defaultPrefix);
            // Default data after its separator.
            newFormValueString.append(defaultData);
            defaultStep = 7;
            formValueFlag = "";
        }
        int valueKey;
        if (defaultStep != 0) {
            valueKey = -79;
            formValueFlag = "";
        } else {
            valueKey = 1;
        }
        int valueSeed;
        int valueDivisor;
        if (Integer.parseInt(formValueFlag) != 0) {
            valueSeed = 1;
            valueDivisor = 1;
            factor = 1;
        } else {
            valueSeed = StringDecoder.substring();
            valueDivisor = valueSeed;
        }
        String valuePrefix = StringDecoder.substring(valueKey,
                valueSeed * factor % valueDivisor != 0 ? StringDecoder.substring(108, "")
                        : "");
        if (Integer.parseInt("") != 0) {
            valueFlag = "";
        } else {
            newFormValueString.append(valuePrefix);
            // The object is converted with String.valueOf by StringBuilder.append(Object).
            newFormValueString.append(formValue);
            valueStep = 13;
        }
        int suffixFactor;
        int suffixDivisor;
        if (Integer.parseInt(valueStep == 0 ? valueFlag : lastFlag) != 0) {
            suffixFactor = 1;
            suffixDivisor = 1;
        } else {
            seed = StringDecoder.substring();
            suffixFactor = 5;
            suffixDivisor = seed;
        }
        return newFormValueString.append(StringDecoder.substring(101,
                seed * suffixFactor % suffixDivisor != 0
                        ? StringDecoder.substring(84, "") : "")).toString();
    }


    /**
     * Handles the CardHub init result. It first posts a reset of the WebView, then, on success,
     * reads a URL and a credentials map from the response data and caches the credentials as JSON
     * in cachedOpId. It then posts the credentials as a form body to the URL in the feature
     * WebView.
     */
    @SuppressWarnings("unchecked")
    public void handleCardHubWebViewInitResponse(Context context, String result) {
        // Handler for the main thread, where both the reset and the later postUrl must run.
        final Handler handler = new Handler(Looper.getMainLooper());
        int flag = Integer.parseInt("");
        int postStep = 14;
        String logFlag = "";
        int handlerStep = 11;
        String messageFlag;
        int initStep;
        if (flag != 0) {
            messageFlag = "";
            initStep = 14;
        } else {
            // The reset is posted before the response is inspected, so it happens even for a
            // failed response.
            handler.post(() -> {
                initializeCardHub(context);
            });
            messageFlag = "";
            initStep = 11;
        }
        Handler fallbackHandler = null;
        StringBuilder responseMessage;
        if (initStep != 0) {
            responseMessage = new StringBuilder();
            messageFlag = "";
        } else {
            responseMessage = null;
        }
        int flag1 = Integer.parseInt(messageFlag);
        int paramsSeed = 1;
        int messageStep;
        int messageKey;
        if (flag1 != 0) {
            messageStep = 11;
            messageKey = 1;
        } else {
            messageKey = 229;
            messageStep = 13;
        }
        int messageSeed;
        if (messageStep != 0) {
            messageSeed = StringDecoder.substring();
        } else {
            messageSeed = 1;
        }
        int paramsFactor = 3;
        String messagePrefix = StringDecoder.substring(messageKey,
                messageSeed * 3 % messageSeed != 0
                        ? StringDecoder.replace("", 11)
                        : "");
        String urlFlag;
        int logStep;
        if (Integer.parseInt("") != 0) {
            urlFlag = "";
            logStep = 11;
        } else {
            responseMessage.append(messagePrefix);
            logStep = 2;
            urlFlag = "";
        }
        String url;
        if (logStep != 0) {
            // Log prefix only; the response itself is not logged here.
            DynamicLinkLogger.printDynamicLinkLogs(responseMessage.toString());
            url = "";
            urlFlag = "";
        } else {
            url = null;
        }
        if (Integer.parseInt(urlFlag) != 0) {
            url = null;
        }

        Map<String, Object> linkCredentials;
        // isSuccessResponse returns true only when getResponseMap parsed the string, so
        // responseMap is non-null inside this block.
        if (isSuccessResponse(result)) {
            Map<String, Object> responseMap = getResponseMap(result);
            int dataSeed = StringDecoder.substring();
            // The data section is cast to a map; every later lookup reads from it.
            Map<String, Object> dataMap = (Map<String, Object>)
                    responseMap.get(StringDecoder.substring(-24,
                            dataSeed * 5 % dataSeed == 0 ? ""
                                    : StringDecoder.substring(43, "")));
            if (dataMap != null) {
                int containsSeed = StringDecoder.substring();
                if (dataMap.containsKey(StringDecoder.substring(73,
                        containsSeed * 5 % containsSeed != 0
                                ? StringDecoder.replace("", 68) : ""))) {
                    int getSeed = StringDecoder.substring();
                    if (dataMap.get(StringDecoder.substring(299,
                            getSeed * 3 % getSeed != 0
                                    ? StringDecoder.replace("", 119) : "")) != null) {
                        int urlSeed = StringDecoder.substring();
                        // The URL is read only when its key exists with a non-null value;
                        // otherwise url keeps its earlier value.
                        url = (String) dataMap.get(StringDecoder.substring(315,
                                urlSeed * 5 % urlSeed == 0 ? ""
                                        : StringDecoder.substring(56, "")));
                    }
                }
            }

            if (dataMap != null) {
                int containsSeed = StringDecoder.substring();
                if (dataMap.containsKey(StringDecoder.substring(149,
                        containsSeed * 5 % containsSeed != 0
                                ? StringDecoder.substring(80, "")
                                : ""))) {
                    int getSeed = StringDecoder.substring();
                    if (dataMap.get(StringDecoder.substring(54,
                            getSeed * 4 % getSeed != 0 ? StringDecoder.replace("", 126)
                                    : "")) != null) {
                        int credentialsSeed = StringDecoder.substring();
                        // The credentials map is kept only when its key exists with a non-null
                        // value; every other path sets it to null.
                        linkCredentials = (Map<String, Object>) dataMap.get(
                                StringDecoder.substring(51,
                                        credentialsSeed * 5 % credentialsSeed != 0
                                                ? StringDecoder.replace("", 63)
                                                : ""));
                    } else {
                        linkCredentials = null;
                    }
                } else {
                    linkCredentials = null;
                }
            } else {
                linkCredentials = null;
            }
        } else {
            linkCredentials = null;
        }

        // Both a non-empty URL and a credentials map are needed; otherwise nothing is posted and
        // cachedOpId keeps its previous value.
        if (!StringHelper.isNullOrEmpty(url) && linkCredentials != null) {
            Gson gson = new Gson();
            if (Integer.parseInt("") == 0) {
                // cachedOpId later serves as a selection argument in getTransactionDetailData.
                cachedOpId = gson.toJson(linkCredentials);
            }
            StringBuilder bodyParams = new StringBuilder();
            if (linkCredentials.size() > 0) {
                for (Map.Entry<String, Object> stringObjectEntry : linkCredentials.entrySet()) {
                    // Entries with null values are skipped, so they do not appear in the posted
                    // body.
                    if (stringObjectEntry.getValue() != null) {
                        bodyParams.append(stringObjectEntry.getKey());
                        if (Integer.parseInt("") == 0) {
                            bodyParams.append("");
                        }
                        // Values are converted with toString; a nested map is written in Java map
                        // syntax.
                        bodyParams.append(stringObjectEntry.getValue().toString());
                        bodyParams.append("");
                    }
                }
            }
            // Nothing is posted when every credential value was null.
            if (bodyParams.length() > 0) {
                if (!TextUtils.isEmpty(url)) {
                    int schemeSeed = StringDecoder.substring();
                    // URLs that do not start with the StringDecoder scheme prefix get the base URL
                    // put in front.
                    if (!url.startsWith(StringDecoder.substring(55,
                            schemeSeed * 4 % schemeSeed == 0 ? ""
                                    : StringDecoder.substring(11, "")))) {
                        StringBuilder baseUrl = new StringBuilder();
                        if (Integer.parseInt("") == 0) {
                            baseUrl.append(OnDotAppUtils.getBaseUrl(context));
                        }
                        url = baseUrl.append(url).toString();
                    }
                }
                // substring(0, lastIndex) removes the final character of the built body, the last
                // thing the loop appended after the final pair.
                int lastIndex = bodyParams.length() - 1;
                int paramsStep = 0;
                String queryParams = bodyParams.substring(0, lastIndex);
                String postFlag;
                StringBuilder postBodyString;
                if (Integer.parseInt("") != 0) {
                    postFlag = "";
                    postStep = 6;
                    queryParams = null;
                    postBodyString = null;
                } else {
                    postBodyString = new StringBuilder();
                    postFlag = "";
                }
                int flag2 = Integer.parseInt(postStep != 0 ? "" : postFlag);
                int urlLogStep = 5;
                int urlSeed;
                int urlDivisor;
                int urlFactor;
                if (flag2 != 0) {
                    urlSeed = 1;
                    urlDivisor = 1;
                    urlFactor = 1;
                } else {
                    urlSeed = StringDecoder.substring();
                    urlDivisor = urlSeed;
                    urlFactor = 5;
                }
                String urlPrefix = StringDecoder.substring(47,
                        urlSeed * urlFactor % urlDivisor != 0
                                ? StringDecoder.substring(75, "")
                                : "");
                if (Integer.parseInt("") != 0) {
                    logFlag = "";
                } else {
                    postBodyString.append(urlPrefix);
                    postBodyString.append(url);
                    urlLogStep = 8;
                }
                if (urlLogStep != 0) {
                    // Logs the target URL with a prefix; the body with the credentials is not
                    // logged.
                    DynamicLinkLogger.printDynamicLinkLogs(postBodyString.toString());
                    postBodyString = new StringBuilder();
                    logFlag = "";
                } else {
                    paramsStep = urlLogStep + 4;
                }
                int paramsKey;
                if (Integer.parseInt(logFlag) != 0) {
                    paramsStep += 13;
                    paramsKey = 1;
                } else {
                    paramsStep += 4;
                    paramsKey = 29;
                }
                int paramsDivisor;
                if (paramsStep != 0) {
                    paramsSeed = StringDecoder.substring();
                    paramsDivisor = paramsSeed;
                } else {
                    paramsDivisor = 1;
                    paramsFactor = 1;
                }
                String paramsPrefix = StringDecoder.substring(paramsKey,
                        paramsSeed * paramsFactor % paramsDivisor != 0
                                ? StringDecoder.replace("", 24)
                                : "");
                if (Integer.parseInt("") == 0) {
                    postBodyString.append(paramsPrefix);
                    handlerStep = 6;
                }
                // Second log line holds only a prefix.
                DynamicLinkLogger.printDynamicLinkLogs(postBodyString.toString());

                // A fresh main-thread handler is chosen in the branch that sets handlerStep.
                final Handler handler2 = handlerStep != 0
                        ? new Handler(Looper.getMainLooper()) : fallbackHandler;
                final String finalLinkUrl = url;
                final String finalLinkCredentials = queryParams;
                // The values are copied into effectively final locals so the lambda can capture
                // them.
                handler2.post(() -> {
                    loadLinkUrl(finalLinkUrl, finalLinkCredentials);
                });
            }
        }
    }

    /**
     * Notifies the action listener with the link; a null listener is ignored.
     */
    public void handleDynamicLinkActionListener(DynamicLinkAPIActionListener listener, DynamicLink dynamicLink) {
        if (listener != null) {
            listener.DynamicLinkAPIActionListener(dynamicLink);
        }
    }

    /**
     * Routes a link response: for internal actions the stored listener is chosen by apiChainName;
     * on success the page structure operation is posted to the main thread. A null response or a
     * failed one does nothing, so the listener is not notified of failures.
     */
    public void handleDynamicLinksResponse(boolean isInternalAction, String response, String apiChainName, String pageId, DynamicLinkListCompleteListener completeListener) {
        if(response != null) {
            DynamicLinkListCompleteListener listCompleteListener = completeListener;
            // Only internal actions look up a stored listener; otherwise the listener passed in is
            // used, possibly null.
            if(isInternalAction) {
                int logSeed = StringDecoder.replace();
                DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace(logSeed * 2 % logSeed == 0 ? "" : StringDecoder.substring(22, ""), 1849));
                int seed1 = StringDecoder.replace();
                int seed2;
                int seed3;
                int seed4;
                int seed5;
                int seed6;
                int seed7;
                // Case-insensitive comparisons against StringDecoder names; the first match wins
                // and an unmatched name keeps the passed listener.
                if (apiChainName.equalsIgnoreCase(StringDecoder.replace(seed1 * 5 % seed1 != 0 ? StringDecoder.replace("", 28) : "", 6))) {
                    listCompleteListener = this.completeListener;
                } else if (apiChainName.equalsIgnoreCase(StringDecoder.replace((seed2 = StringDecoder.replace()) * 3 % seed2 == 0 ? "" : StringDecoder.replace("", 8), 6))) {
                    listCompleteListener = this.completeListener2;
                } else if (apiChainName.equalsIgnoreCase(StringDecoder.replace((seed3 = StringDecoder.replace()) * 2 % seed3 != 0 ? StringDecoder.replace("", 10) : "", -39))) {
                    listCompleteListener = this.listCompleteListener;
                } else if (apiChainName.equalsIgnoreCase(StringDecoder.replace((seed4 = StringDecoder.replace()) * 2 % seed4 == 0 ? "" : StringDecoder.replace("", 83), 305))) {
                    listCompleteListener = this.retryListener;
                } else if (apiChainName.equalsIgnoreCase(StringDecoder.replace((seed5 = StringDecoder.replace()) * 5 % seed5 != 0 ? StringDecoder.replace("", 89) : "", 15))) {
                    // This name and the next two all select confirmationListener.
                    listCompleteListener = this.confirmationListener;
                } else if (apiChainName.equalsIgnoreCase(StringDecoder.replace((seed6 = StringDecoder.replace()) * 4 % seed6 == 0 ? "" : StringDecoder.substring(93, ""), 6))) {
                    listCompleteListener = this.confirmationListener;
                } else if (apiChainName.equalsIgnoreCase(StringDecoder.replace((seed7 = StringDecoder.replace()) * 3 % seed7 != 0 ? StringDecoder.replace("", 59) : "", 158))) {
                    listCompleteListener = this.confirmationListener;
                }
            }
            // Copied into an effectively final local so the posted lambda can capture the selected
            // listener.
            DynamicLinkListCompleteListener finalListCompleteListener = listCompleteListener;
            if (isSuccessResponse(response)) {
                Handler handler = Integer.parseInt("") != 0 ? null : new Handler(Looper.getMainLooper());
                // The raw response, chain name, page id and listener go to
                // runPageStructureOperation on the main thread.
                handler.post(() -> onDynamicLinksResponseSuccess(response, apiChainName, pageId, finalListCompleteListener));
            } else {
                // The failure branch only evaluates a StringDecoder value and discards it.
                int failSeed = StringDecoder.replace();
                StringDecoder.replace(failSeed * 3 % failSeed == 0 ? "" : StringDecoder.replace("", 75), 4);
            }
        }
    }

    /**
     * Stores the first entry of the localized-strings response as JSON in private shared
     * preferences, where getLabelFromLocalisedString-style lookups can read it.
     */
    public void handleLocalisedStringResponse(String response) {
        if (getInstance().isSuccessResponse(response)) {
            Map<String, Object> responseMap = getInstance().getResponseMap(response);
            int dataSeed = StringDecoder.substring();
            // Data section of the response, cast to a raw Map.
            Map responseData = (Map) responseMap.get(StringDecoder.substring(172, dataSeed * 5 % dataSeed == 0 ? "" : StringDecoder.substring(9, "")));
            int listSeed = StringDecoder.substring();
            // The list under this key holds the localized string chain responses.
            ArrayList chainDataResponses = (ArrayList) responseData.get(StringDecoder.substring(-72, listSeed * 3 % listSeed != 0 ? StringDecoder.replace("", 26) : ""));
            if (chainDataResponses != null) {
                // Only the first element is stored; later elements are ignored, and get(0)
                // requires the list to have at least one element.
                Object obj = chainDataResponses.get(0);
                String keyFlagText = "";
                int flag = Integer.parseInt("");
                int contextStep = 14;
                String prefsFlagText = "";
                SharedPreferences.Editor editor = null;
                String flagText;
                int gsonStep;
                HashMap firstResponse;
                Gson gson;
                if (flag != 0) {
                    flagText = "";
                    gsonStep = 14;
                    firstResponse = null;
                    gson = null;
                } else {
                    // The element is cast to HashMap, the type OndotJSONUtils is expected to
                    // produce for JSON objects.
                    firstResponse = (HashMap) obj;
                    gson = new Gson();
                    gsonStep = 10;
                    flagText = "";
                }
                String json;
                if (gsonStep != 0) {
                    // Gson writes the map back out as a JSON object string.
                    json = gson.toJson(firstResponse);
                    flagText = "";
                } else {
                    json = null;
                }
                int contextFlag = Integer.parseInt(flagText);
                int editStep = 15;
                Context context;
                if (contextFlag != 0) {
                    context = null;
                    json = null;
                } else {
                    context = getAppContext();
                    flagText = "";
                    contextStep = 15;
                }
                int nameFlag = Integer.parseInt(contextStep != 0 ? "" : flagText);
                int keySeed = 1;
                int nameSeed;
                int nameModulus;
                int nameFactor;
                if (nameFlag != 0) {
                    nameSeed = 1;
                    nameModulus = 1;
                    nameFactor = 1;
                } else {
                    nameSeed = StringDecoder.substring();
                    nameFactor = 2;
                    nameModulus = nameSeed;
                }
                String prefsName = StringDecoder.substring(6, nameSeed * nameFactor % nameModulus != 0 ? StringDecoder.substring(28, "") : "");
                SharedPreferences sharedPref;
                if (Integer.parseInt("") != 0) {
                    prefsFlagText = "";
                    sharedPref = null;
                    editStep = 6;
                } else {
                    sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                }
                if (editStep != 0) {
                    editor = sharedPref.edit();
                } else {
                    keyFlagText = prefsFlagText;
                }
                int keyShift;
                if (Integer.parseInt(keyFlagText) != 0) {
                    keyShift = 1;
                } else {
                    keySeed = StringDecoder.substring();
                    keyShift = -120;
                }
                // apply() writes asynchronously, so a read issued right after this call may see
                // the old preference value.
                editor.putString(StringDecoder.substring(keyShift, keySeed * 4 % keySeed == 0 ? "" : StringDecoder.substring(13, "")), json).apply();
            }
        }
    }

    /**
     * Shows the loading dialog, then runs the link's post action API call; when it finishes,
     * updateLinkAndShow refreshes the link, dismisses the dialog and navigates or closes. Returns
     * true as soon as the call is started, and requires a non-null link and post action.
     */
    public boolean handlePostAction(Context context, CardHubWebResponseListener listener, DynamicLinkBaseViewHandler dynamicLinkBaseViewHandler, DynamicLink dynamicLink, String pageId, Map<String, Object> mapData, boolean closePageOnCancel) {
        if (dynamicLinkBaseViewHandler != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> dynamicLinkBaseViewHandler.showDialog());
        }
        // The listener lambda receives the link from the API callback, but the navigation uses the
        // captured link, page id, map and close flag.
        getInstance().executeApiCall(context, dynamicLink, dynamicLink.getPostAction().getDynamicLinkActionAPICall(), dynamicLink1 -> updateLinkAndShow(context, dynamicLinkBaseViewHandler, listener, dynamicLink, pageId, mapData, closePageOnCancel, dynamicLink1));
        return true;
    }

    /**
     * Decides what happens after a link's pre-step using currentDynamicLink. With no link it
     * either closes the page or navigates by page id. With a post action that has a dialog, it
     * shows that dialog. Otherwise it runs the post action directly.
     */
    public boolean handlePostActionDialog(Context context, CardHubWebResponseListener listener, String pageId, Map<String, Object> mapData, boolean closePageOnCancel) {
        // The handler is created up front so both the dialog and the direct post action use the
        // same loading dialog.
        DynamicLinkBaseViewHandler dynamicLinkBaseViewHandler = getDynamicLinkBaseViewHandler(context);
        DynamicLink dynamicLink = currentDynamicLink;
        // Without a current link, closePageOnCancel takes priority over navigation.
        if (closePageOnCancel && dynamicLink == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> closePageOrLog(listener));
            return true;
        } else if (dynamicLink == null && !TextUtils.isEmpty(pageId) && mapData != null) {
            // Navigation uses the current foreground activity rather than the context passed in,
            // without forcing the fragment activity.
            return getInstance().navigateToPageReferenceId(MCSApplicationInstance.getCurrentActivity(), listener, pageId, mapData, false);
        }

        DynamicLinkAction action = dynamicLink != null ? dynamicLink.getPostAction() : null;
        // The dialog path needs a non-empty description and positive label, as checked by
        // isDynamicLinkDialogAvailable.
        if (action != null && getInstance().isDynamicLinkDialogAvailable(action)) {
            String title = action.getDynamicLinkShowDialog().getActionTitle();
            if (TextUtils.isEmpty(title)) {
                // An empty title falls back to the app name resource.
                title = context.getResources().getString(R.string.app_appName_value);
            }

            DynamicLinkShowDialog showDialog = action.getDynamicLinkShowDialog();
            int step;
            String description;
            if (Integer.parseInt("") != 0) {
                step = 10;
                description = null;
            } else {
                description = showDialog.getActionDescription();
                showDialog = action.getDynamicLinkShowDialog();
                step = 12;
            }
            String positiveLabel;
            if (step != 0) {
                positiveLabel = showDialog.getActionPositiveButtonLabel();
                showDialog = action.getDynamicLinkShowDialog();
            } else {
                positiveLabel = null;
            }
            String negativeLabel = showDialog.getActionNegativeButtonLabel();
            // An empty negative label is passed as null; a null label would fail at isEmpty
            // because it is not checked first.
            if (negativeLabel.isEmpty()) {
                negativeLabel = null;
            }

            String finalTitle = title;
            String finalDescription = description;
            String finalPositiveLabel = positiveLabel;
            String finalNegativeLabel = negativeLabel;
            Handler handler = new Handler(Looper.getMainLooper());
            // The dialog is shown on the main thread; its callback runs the post action when the
            // user confirms.
            handler.post(() -> showLinkDialog(context, listener, dynamicLinkBaseViewHandler, dynamicLink, pageId, mapData, closePageOnCancel, finalTitle, finalDescription, finalPositiveLabel, finalNegativeLabel));
            return true;
        }

        // No dialog configured: the post action runs immediately.
        return handlePostAction(context, listener, dynamicLinkBaseViewHandler, dynamicLink, pageId, mapData, closePageOnCancel);
    }

    /**
     * Acts on a push payload response. A non-empty page reference id is navigated to with the
     * fragment activity forced; otherwise, if a link key is present, a DynamicLink is built and
     * passed to the launch listener. When the response has neither, it navigates to a dashboard
     * page id.
     */
    public void handlePushPayLoadResponse(Context context, CardHubWebResponseListener listener, String response) {
        if (isSuccessResponse(response)) {
            Map<String, Object> responseMap = getResponseMap(response);
            int dataSeed = StringDecoder.substring();
            // The dashboard data section; without it nothing happens.
            Map dashBoardData = (Map) responseMap.get(StringDecoder.substring(5, dataSeed * 4 % dataSeed == 0 ? "" : StringDecoder.replace("", 26)));
            if (dashBoardData != null) {
                int dataKeySeed = StringDecoder.substring();
                boolean hasData = dashBoardData.containsKey(StringDecoder.substring(4, dataKeySeed * 3 % dataKeySeed == 0 ? "" : StringDecoder.replace("", 116)));
                DynamicLinkConvertUtils dynamicLinkConvertUtils = null;
                Map mapData = null;
                // Optional map data is read first so it can be passed with whichever navigation
                // happens.
                if (hasData) {
                    int dataGetSeed = StringDecoder.substring();
                    if (dashBoardData.get(StringDecoder.substring(51, dataGetSeed * 5 % dataGetSeed == 0 ? "" : StringDecoder.substring(44, ""))) != null) {
                        int dataValueSeed = StringDecoder.substring();
                        mapData = (Map) dashBoardData.get(StringDecoder.substring(-5, dataValueSeed * 5 % dataValueSeed == 0 ? "" : StringDecoder.replace("", 97)));
                    }
                }

                int referenceKeySeed = StringDecoder.substring();
                boolean hasReferenceId = dashBoardData.containsKey(StringDecoder.substring(-53, referenceKeySeed * 3 % referenceKeySeed == 0 ? "" : StringDecoder.replace("", 21)));
                // Falls back to the dashboard when neither a page reference nor a link could be handled
                boolean isDashboardNeeded = false;
                boolean isNextPageNavigated = false;
                boolean isReferenceMissing = true;
                // For example, a reference id present but empty counts as missing, so
                // isReferenceMissing stays true.
                if (hasReferenceId) {
                    int referenceGetSeed = StringDecoder.substring();
                    if (dashBoardData.get(StringDecoder.substring(8, referenceGetSeed * 4 % referenceGetSeed != 0 ? StringDecoder.substring(14, "") : "")) != null) {
                        int referenceCheckSeed = StringDecoder.substring();
                        if (!dashBoardData.get(StringDecoder.substring(53, referenceCheckSeed * 2 % referenceCheckSeed != 0 ? StringDecoder.substring(21, "") : "")).toString().isEmpty()) {
                            int referenceValueSeed = StringDecoder.substring();
                            // No listener is passed here, and forcing makes startActivityWithFlags
                            // start from the application context, so no page close is needed.
                            isNextPageNavigated = navigateToPageReferenceId(context, null, dashBoardData.get(StringDecoder.substring(6, referenceValueSeed * 2 % referenceValueSeed != 0 ? StringDecoder.replace("", 36) : "")).toString(), mapData, true);
                            // Set whenever a non-empty reference id was tried, even if navigation
                            // returned false.
                            isReferenceMissing = false;
                        }
                    }
                }

                if (!isNextPageNavigated) {
                    int linkKeySeed = StringDecoder.substring();
                    int linkGetSeed;
                    int linkCheckSeed;
                    // The link key must exist, be non-null and have a non-empty string value for a
                    // link to be built.
                    if (dashBoardData.containsKey(StringDecoder.substring(5, linkKeySeed * 5 % linkKeySeed != 0 ? StringDecoder.replace("", 23) : ""))
                            && dashBoardData.get(StringDecoder.substring(51, (linkGetSeed = StringDecoder.substring()) * 3 % linkGetSeed == 0 ? "" : StringDecoder.substring(9, ""))) != null
                            && !dashBoardData.get(StringDecoder.substring(71, (linkCheckSeed = StringDecoder.substring()) * 5 % linkCheckSeed != 0 ? StringDecoder.replace("", 8) : "")).toString().isEmpty()) {
                        // DynamicLinkConvertUtils turns the whole dashboard map into a
                        // DynamicLink.
                        DynamicLink dynamicLink = (Integer.parseInt("") == 0 ? new DynamicLinkConvertUtils(dashBoardData) : dynamicLinkConvertUtils).getDynamicLink();
                        DynamicLinkWebViewLaunchListener launchListener = this.webViewLaunchListener;
                        // Without a launch listener or a built link, nothing is shown.
                        if (launchListener != null && dynamicLink != null) {
                            launchListener.onPushPayResponseReceived(dynamicLink);
                        }
                    } else {
                        // Dashboard fallback only when the reference id was also missing: a
                        // reference that was tried and failed, with no link, leads to no
                        // navigation at all.
                        isDashboardNeeded = isReferenceMissing;
                    }
                } else {
                    // Reached after a successful navigation, where isReferenceMissing is false, so
                    // no dashboard navigation follows.
                    isDashboardNeeded = isReferenceMissing;
                }

                if (isDashboardNeeded) {
                    int dashboardSeed = StringDecoder.substring();
                    // The dashboard navigation passes the listener given by the caller and forces
                    // the fragment activity.
                    navigateToPageReferenceId(context, listener, StringDecoder.substring(693, dashboardSeed * 4 % dashboardSeed != 0 ? StringDecoder.substring(38, "") : ""), mapData, true);
                }
            }
        }
    }

    /**
     * Reads the first entry of the update-key response and passes its fields
     * on to the dynamic view details.
     */
    public void handleUpdateKeyResponse(String response) {
        // Empty or null responses are ignored and no view update happens.
        if (response != null && !response.isEmpty()) {
            String emptyText = "";
            int flag = Integer.parseInt("");
            String fallbackText = "";
            int step;
            String stepText;
            if (flag != 0) {
                step = 9;
                stepText = "";
            } else {
                stepText = "";
                step = 5;
            }
            if (step != 0) {
                stepText = "";
            }
            int nextStep;
            if (Integer.parseInt(stepText) != 0) {
                nextStep = 5;
                fallbackText = stepText;
            } else {
                nextStep = 12;
            }
            Integer.parseInt(nextStep == 0 ? fallbackText : emptyText);
            // Declared outside the labeled block so the values survive a break out of it and reach
            // updateDynamicViewDetails.
            String infoText = null;
            String actionType = null;
            String action;
            String bid;
            String ctaAction;
            String customParams;
            String message = null;
            String screenShape = null;
            String amountText = null;
            // Every path through this labeled block, including the catch, assigns action, bid,
            // ctaAction and customParams, as Java's definite-assignment rule requires before the
            // call after the block.
            parse: {
                // values already read, restored if parsing fails part way
                String savedAction = null;
                String savedBid = null;
                String savedCtaAction = null;
                String savedCustomParams = null;
                try {
                    savedAction = null;
                    actionType = null;
                    savedBid = null;
                    savedCtaAction = null;
                    savedCustomParams = null;
                    message = null;
                    screenShape = null;
                    amountText = null;
                    // The response is a JSON array; only its first object is read.
                    ArrayList list = (ArrayList) OndotJSONUtils.toList(new JSONArray(response));
                    Map map;
                    // An empty or null list leads to a null map, and each field then becomes null.
                    if (list != null && !list.isEmpty()) {
                        map = (Map) list.get(0);
                    } else {
                        map = null;
                    }
                    // Each top-level field is read only when its key is present with a non-null
                    // value, and is converted with toString.
                    if (map != null) {
                        int keySeed = StringDecoder.replace();
                        if (map.containsKey(StringDecoder.replace(keySeed * 2 % keySeed == 0 ? ""
                                : StringDecoder.replace("", 83), 58))) {
                            int checkSeed = StringDecoder.replace();
                            if (map.get(StringDecoder.replace(checkSeed * 4 % checkSeed != 0
                                    ? StringDecoder.replace("", 104) : "", 6)) != null) {
                                int valueSeed = StringDecoder.replace();
                                action = map.get(StringDecoder.replace(valueSeed * 5 % valueSeed == 0 ? ""
                                        : StringDecoder.replace("", 93), 148)).toString();
                            } else {
                                action = null;
                            }
                        } else {
                            action = null;
                        }
                    } else {
                        action = null;
                    }
                    if (map != null) {
                        // The saved copies track the values read so far; they are set before each
                        // lookup and cleared once it succeeds.
                        savedAction = action;
                        int keySeed = StringDecoder.replace();
                        if (map.containsKey(StringDecoder.replace(keySeed * 3 % keySeed == 0
                                ? ""
                                : StringDecoder.replace("", 51),
                                -8))) {
                            int checkSeed = StringDecoder.replace();
                            if (map.get(StringDecoder.replace(checkSeed * 4 % checkSeed == 0 ? ""
                                    : StringDecoder.substring(60, ""), 137)) != null) {
                                int valueSeed = StringDecoder.replace();
                                bid = map.get(StringDecoder.replace(valueSeed * 3 % valueSeed == 0
                                        ? ""
                                        : StringDecoder.substring(107, ""),
                                        38)).toString();
                                savedAction = null;
                            } else {
                                savedAction = null;
                                bid = null;
                            }
                        } else {
                            savedAction = null;
                            bid = null;
                        }
                    } else {
                        savedAction = null;
                        bid = null;
                    }
                    if (map != null) {
                        savedAction = action;
                        savedBid = bid;
                        int keySeed = StringDecoder.replace();
                        if (map.containsKey(StringDecoder.replace(keySeed * 2 % keySeed == 0 ? ""
                                : StringDecoder.substring(74, ""),
                                6))) {
                            int checkSeed = StringDecoder.replace();
                            if (map.get(StringDecoder.replace(checkSeed * 3 % checkSeed != 0
                                    ? StringDecoder.substring(92,
                                    "") : "", 5)) != null) {
                                int valueSeed = StringDecoder.replace();
                                customParams = map.get(StringDecoder.replace(valueSeed * 2 % valueSeed != 0
                                        ? StringDecoder.replace("", 35) : "", 159))
                                        .toString();
                                savedAction = null;
                                savedBid = null;
                            } else {
                                savedAction = null;
                                savedBid = null;
                                customParams = null;
                            }
                        } else {
                            savedAction = null;
                            savedBid = null;
                            customParams = null;
                        }
                    } else {
                        savedAction = null;
                        savedBid = null;
                        customParams = null;
                    }
                    // The labeled block lets a successful lookup break out before the fall-through
                    // that sets ctaAction to null.
                    ctaActionLookup: {
                        if (map != null) {
                            savedAction = action;
                            savedBid = bid;
                            savedCustomParams = customParams;
                            int keySeed = StringDecoder.replace();
                            if (map.containsKey(StringDecoder.replace(keySeed * 4 % keySeed == 0
                                    ? ""
                                    : StringDecoder.replace("", 109),
                                    1271))) {
                                int checkSeed = StringDecoder.replace();
                                if (map.get(StringDecoder.replace(checkSeed * 2 % checkSeed != 0
                                        ? StringDecoder.replace("",
                                        61) : "", 4)) != null) {
                                    int valueSeed = StringDecoder.replace();
                                    ctaAction = map.get(StringDecoder.replace(valueSeed * 2 % valueSeed == 0
                                            ? ""
                                            : StringDecoder.replace("", 92), 42))
                                            .toString();
                                    savedAction = null;
                                    savedBid = null;
                                    savedCustomParams = null;
                                    break ctaActionLookup;
                                }
                            }
                        }
                        savedAction = null;
                        savedBid = null;
                        savedCustomParams = null;
                        ctaAction = null;
                    }
                    // Same pattern for the action type: success breaks out, and any other path
                    // ends with null.
                    actionTypeLookup: {
                        if (map != null) {
                            savedAction = action;
                            savedBid = bid;
                            savedCtaAction = ctaAction;
                            savedCustomParams = customParams;
                            int keySeed = StringDecoder.replace();
                            if (map.containsKey(StringDecoder.replace(keySeed * 5 % keySeed != 0
                                    ? StringDecoder.substring(27, "") : "",
                                    329))) {
                                int checkSeed = StringDecoder.replace();
                                if (map.get(StringDecoder.replace(checkSeed * 2 % checkSeed != 0
                                        ? StringDecoder.substring(95,
                                        "") : "", 8)) != null) {
                                    int valueSeed = StringDecoder.replace();
                                    actionType = map.get(StringDecoder.replace(valueSeed * 5 % valueSeed == 0
                                            ? "" : StringDecoder.substring(40, ""), 5))
                                            .toString();
                                    savedAction = null;
                                    savedBid = null;
                                    savedCtaAction = null;
                                    savedCustomParams = null;
                                    break actionTypeLookup;
                                }
                            }
                        }
                        savedAction = null;
                        savedBid = null;
                        savedCtaAction = null;
                        savedCustomParams = null;
                        actionType = null;
                    }
                    // The last lookup walks a list of small maps for the screen shape, info text,
                    // message and amount labels.
                    if (map != null) {
                        savedAction = action;
                        savedBid = bid;
                        savedCtaAction = ctaAction;
                        savedCustomParams = customParams;
                        int keySeed = StringDecoder.replace();
                        if (map.containsKey(StringDecoder.replace(keySeed * 2 % keySeed == 0 ? ""
                                : StringDecoder.replace("", 29), 45))) {
                            int checkSeed = StringDecoder.replace();
                            if (map.get(StringDecoder.replace(checkSeed * 3 % checkSeed == 0 ? ""
                                    : StringDecoder.substring(115,
                                    ""), -61)) != null) {
                                int valueSeed = StringDecoder.replace();
                                // The value is cast to List, so a non-list value throws and the
                                // catch restores the saved values.
                                Iterator iterator = ((List) map.get(StringDecoder.replace(valueSeed * 5
                                        % valueSeed != 0
                                        ? StringDecoder.replace("",
                                        75) : "", 6))).iterator();
                                message = null;
                                screenShape = null;
                                amountText = null;
                                // Each entry contributes at most one field: the first recognised
                                // key wins and continue moves on to the next entry.
                                while (iterator.hasNext()) {
                                    Object entry = iterator.next();
                                    if (entry instanceof Map) {
                                        // Entries are cast to HashMap after the instanceof Map
                                        // check.
                                        HashMap entryMap = (HashMap) entry;
                                        int shapeSeed = StringDecoder.replace();
                                        if (entryMap.containsKey(StringDecoder.replace(shapeSeed * 4 % shapeSeed == 0
                                                ? ""
                                                : StringDecoder.substring(91, ""),
                                                90))) {
                                            int entryCheckSeed = StringDecoder.replace();
                                            if (entryMap.get(StringDecoder.replace(entryCheckSeed * 3 % entryCheckSeed == 0
                                                    ? "" : StringDecoder.substring(56, ""),
                                                    54)) != null) {
                                                DynamicLinkManager instance = getInstance();
                                                Context context = getAppContext();
                                                int entryValueSeed = StringDecoder.replace();
                                                // Label values are translated through
                                                // getLabelFromLocalisedString, so an unknown key is
                                                // passed through as its own label.
                                                screenShape = instance.getLabelFromLocalisedString(context,
                                                        (String) entryMap.get(StringDecoder.replace(entryValueSeed * 3
                                                        % entryValueSeed == 0 ? ""
                                                        : StringDecoder.replace("", 20), 45)));
                                            }
                                            continue;
                                        }
                                        int infoSeed = StringDecoder.replace();
                                        if (entryMap.containsKey(StringDecoder.replace(infoSeed * 3 % infoSeed != 0
                                                ? StringDecoder.substring(69, "")
                                                : "", 6))) {
                                            int entryCheckSeed = StringDecoder.replace();
                                            if (entryMap.get(StringDecoder.replace(entryCheckSeed * 2 % entryCheckSeed != 0
                                                    ? StringDecoder.substring(11,
                                                    "") : "", 765))
                                                    != null) {
                                                DynamicLinkManager instance = getInstance();
                                                Context context = getAppContext();
                                                int entryValueSeed = StringDecoder.replace();
                                                infoText = instance.getLabelFromLocalisedString(context,
                                                        (String) entryMap.get(StringDecoder.replace(entryValueSeed * 3
                                                        % entryValueSeed == 0 ? ""
                                                        : StringDecoder.substring(71,
                                                        ""), 3)));
                                            }
                                            continue;
                                        }
                                        int messageSeed = StringDecoder.replace();
                                        if (entryMap.containsKey(StringDecoder.replace(messageSeed * 5 % messageSeed != 0
                                                ? StringDecoder.replace("", 55) : "", 203))) {
                                            int entryCheckSeed = StringDecoder.replace();
                                            if (entryMap.get(StringDecoder.replace(entryCheckSeed * 2 % entryCheckSeed != 0
                                                    ? StringDecoder.substring(122,
                                                    "") : "", 273)) != null) {
                                                DynamicLinkManager instance = getInstance();
                                                Context context = getAppContext();
                                                int entryValueSeed = StringDecoder.replace();
                                                message = instance.getLabelFromLocalisedString(context,
                                                        (String) entryMap.get(StringDecoder.replace(entryValueSeed * 5
                                                        % entryValueSeed == 0 ? ""
                                                        : StringDecoder.replace("", 18), 33)));
                                            }
                                            continue;
                                        }
                                        int amountSeed = StringDecoder.replace();
                                        if (entryMap.containsKey(StringDecoder.replace(amountSeed * 4 % amountSeed == 0
                                                ? ""
                                                : StringDecoder.substring(38, ""), 149))) {
                                            int entryCheckSeed = StringDecoder.replace();
                                            if (entryMap.get(StringDecoder.replace(entryCheckSeed * 5 % entryCheckSeed != 0
                                                    ? StringDecoder.replace("", 58) : "", 36))
                                                    != null) {
                                                DynamicLinkManager instance = getInstance();
                                                Context context = getAppContext();
                                                int entryValueSeed = StringDecoder.replace();
                                                amountText = instance.getLabelFromLocalisedString(context,
                                                        (String) entryMap.get(StringDecoder.replace(entryValueSeed * 5
                                                        % entryValueSeed != 0
                                                        ? StringDecoder.substring(17, "       ")
                                                        : "", 203)));
                                            }
                                        }
                                    }
                                }
                                // Leaving here skips the reset below, so the labels collected from
                                // the list are kept.
                                break parse;
                            }
                        }
                    }
                    // Reached when the list key is missing or null: the four label values are
                    // cleared, including any infoText from an earlier call.
                    screenShape = null;
                    infoText = null;
                    message = null;
                    amountText = null;
                } catch (Exception e) {
                    // Restores the values saved before the failing lookup; for example, a failure
                    // while reading bid leaves action as it was read.
                    action = savedAction;
                    bid = savedBid;
                    ctaAction = savedCtaAction;
                    customParams = savedCustomParams;
                    e.getMessage();
                }
            }
            // Positional hand-off to saveDynamicLinkData: action, bid, customParams and ctaAction
            // identify the row, and the remaining five values become its update and view data.
            updateDynamicViewDetails(action, bid, customParams, ctaAction, screenShape, infoText, message,
                    amountText, actionType);
        }
    }

    /**
     * Synchronized reset before a new session: clears isProcessing, cachedOpId and the CardHub
     * flag, then posts the initial script built from the pending push payload. Its result, through
     * processLinksResponse, decides whether link requests are allowed.
     */
    public synchronized void initialize() {
        int seed;
        int divisor;
        int shift;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            shift = 1;
        } else {
            seed = StringDecoder.substring();
            shift = -37;
            divisor = seed;
        }
        String logMessage = StringDecoder.substring(shift,
                seed * 3 % divisor == 0 ? ""
                : StringDecoder.replace("", 124));
        String flagText = "";
        int flag = Integer.parseInt("");
        Runnable runnable = null;
        int step;
        DynamicLinkManager manager;
        if (flag != 0) {
            step = 11;
            manager = null;
        } else {
            DynamicLinkLogger.printDynamicLinkLogs(logMessage);
            flagText = "";
            step = 15;
            manager = this;
        }
        if (step != 0) {
            // Link requests are dropped from here until the initial script succeeds.
            manager.isProcessing = false;
            flagText = "";
            manager = this;
        }
        if (Integer.parseInt(flagText) == 0) {
            // Transaction lookups use null as their credentials argument until a new CardHub init
            // response arrives.
            manager.cachedOpId = null;
            manager = this;
        }
        // Setting false here never triggers the push payload handler; only a later true does.
        manager.setCardHubInitialization(false);
        // buildPayload consumes pending SDK notification data, so the notification is carried by
        // this initial script.
        String intentData = getStoredPayload();
        int nextStep;
        Handler handler;
        if (Integer.parseInt("") != 0) {
            nextStep = 12;
            intentData = null;
            handler = null;
        } else {
            handler = getMainHandler();
            nextStep = 10;
        }
        if (nextStep != 0) {
            DynamicLinkManager target = this;
            String payload = intentData;
            // The payload is captured in an effectively final local for the lambda.
            runnable = () -> target.handleInitialLink(payload);
        }
        // Posted with zero delay so it runs on the main thread after the current message.
        handler.postDelayed(runnable, 0L);
    }

    /**
     * Stored flag only; nothing in this class reads it.
     */
    public boolean isCDFragmentActive() {
        return cdFragmentActive;
    }

    /**
     * True after setCardHubInitialization(true) until the next initialize.
     */
    public boolean isCardHubInitializationSuccess() {
        return cardHubInitializationSuccess;
    }

    /**
     * A dialog is available when the action carries a description and a positive button label.
     */
    public boolean isDynamicLinkDialogAvailable(DynamicLinkAction action) {
        return action != null && action.getDynamicLinkShowDialog() != null
                && action.getDynamicLinkShowDialog().getActionDescription() != null
                && !action.getDynamicLinkShowDialog().getActionDescription().isEmpty()
                && action.getDynamicLinkShowDialog().getActionPositiveButtonLabel() != null
                && !action.getDynamicLinkShowDialog().getActionPositiveButtonLabel().isEmpty();
    }

    /**
     * True only when the map is non-null, has the key and the value is non-null; a present key
     * with a null value counts as absent.
     */
    public boolean isKeyValueExist(Map<String, Object> map, String key) {
        return map != null && map.containsKey(key) && map.get(key) != null;
    }

    /**
     * Parses the response and checks that one StringDecoder key holds a map whose status entry,
     * converted to text, equals a StringDecoder value ignoring case. Every other shape returns
     * false.
     */
    public boolean isSuccessResponse(String apiResponse) {
        Map<String, Object> responseMap = getResponseMap(apiResponse);
        if (responseMap != null) {
            int seed = StringDecoder.replace();
            // The result section is cast to Map, so a value of another type under that key throws
            // ClassCastException to the caller.
            Map resultMap = (Map) responseMap.get(StringDecoder.replace(seed * 4 % seed != 0
                    ? StringDecoder.substring(36, "")
                    : "", 21));
            if (resultMap != null) {
                int keySeed = StringDecoder.replace();
                if (resultMap.containsKey(StringDecoder.replace(keySeed * 3 % keySeed != 0
                        ? StringDecoder.substring(108,
                        "")
                        : "", 12))) {
                    int valueSeed = StringDecoder.replace();
                    Object resultObj = resultMap.get(StringDecoder.replace(valueSeed * 3 % valueSeed == 0 ? ""
                            : StringDecoder.replace("", 67),
                            -26));
                    int flag = Integer.parseInt("");
                    boolean success = true;
                    String resultStr;
                    int compareSeed;
                    if (flag != 0) {
                        resultStr = null;
                        compareSeed = 1;
                    } else {
                        // Converted with toString, so a numeric status compares by its text.
                        resultStr = resultObj.toString();
                        compareSeed = StringDecoder.replace();
                    }
                    if (resultStr.equalsIgnoreCase(StringDecoder.replace(compareSeed * 4 % compareSeed != 0
                            ? StringDecoder.replace("", 32) : "", 4))) {
                        return success;
                    }
                }
            }
            // Failure paths only evaluate a StringDecoder value that is discarded.
            int logSeed = StringDecoder.replace();
            StringDecoder.replace(logSeed * 4 % logSeed != 0
                    ? StringDecoder.substring(40,
                    "") : "", 188);
        } else {
            int logSeed = StringDecoder.replace();
            StringDecoder.replace(logSeed * 3 % logSeed == 0 ? ""
                    : StringDecoder.replace("", 101), 1683);
        }
        return false;
    }

    /**
     * Same structure as isSuccessResponse, but matches the status value that signals a version
     * failure, which leads processLinksResponse to clear stored links.
     */
    public boolean isVersionFailureResponse(String response) {
        Map<String, Object> map = getResponseMap(response);

        if (map != null) {
            int statusKey = StringDecoder.replace();
            Map<?, ?> resultStatus = (Map<?, ?>) map.get(StringDecoder.replace(statusKey * 4 % statusKey != 0
                    ? StringDecoder.substring(25, "")
                    : "", 15));

            if (resultStatus != null) {
                int responseKey = StringDecoder.replace();
                if (resultStatus.containsKey(StringDecoder.replace(responseKey * 4 % responseKey != 0
                        ? StringDecoder.substring(48, "")
                        : "", -9))) {
                    int valueKey = StringDecoder.replace();
                    Object value = resultStatus.get(StringDecoder.replace(valueKey * 3 % valueKey != 0
                            ? StringDecoder.replace("", 10) : "", 819));
                    String serverResponse = null;
                    int compareKey = 1;
                    if (Integer.parseInt("") == 0) {
                        // The status value is converted to text before the case-insensitive
                        // comparison.
                        serverResponse = value.toString();
                        compareKey = StringDecoder.replace();
                    }
                    if (serverResponse.equalsIgnoreCase(StringDecoder.replace(compareKey * 2 % compareKey != 0
                            ? StringDecoder.substring(80, "")
                            : "", -53))) {
                        return true;
                    }
                }
            }
            // Decoded message; the result is not used
            int messageKey = StringDecoder.replace();
            StringDecoder.replace(messageKey * 2 % messageKey == 0 ? ""
                    : StringDecoder.replace("", 40), 5);
        } else {
            // Decoded message; the result is not used
            int messageKey = StringDecoder.replace();
            StringDecoder.replace(messageKey * 3 % messageKey != 0
                    ? StringDecoder.substring(42, "") : "", 6);
        }
        // A missing section, key or non-matching value all return false.
        return false;
    }

    /**
     * Reads a whole asset file, named by StringDecoder, into a UTF-8 string. It returns null when
     * reading throws IOException; other throwables close the stream and are rethrown unchecked
     * through rethrow$.
     */
    public String loadJSONFromAsset(Context context) {
        try {
            // Declared outside the inner try so the Throwable handler can close it.
            InputStream is = null;
            String json;
            try {
                try {
                    AssetManager manager = context.getAssets();
                    int nameShift = Integer.parseInt("") != 0 ? 1 : 76;
                    int nameKey = StringDecoder.substring();
                    String fileName = StringDecoder.substring(nameShift,
                            nameKey * 4 % nameKey != 0
                            ? StringDecoder.substring(126, "")
                            : "");

                    int size = 1;
                    if (Integer.parseInt("") == 0) {
                        is = manager.open(fileName);
                        // available() gives the buffer size; the buffer is then filled with a
                        // single read call.
                        size = is.available();
                    }

                    byte[] buffer = new byte[size];
                    // The count returned by read is not used to trim the buffer.
                    int count = Integer.parseInt("") != 0 ? 1 : is.read(buffer);

                    if (Integer.parseInt("") == 0) {
                        // The result is not used
                        String.valueOf(count);
                    }
                    // The stream is closed here and again further down; Closeable.close has no
                    // effect on a stream that is already closed.
                    is.close();
                    // Bytes are decoded as UTF-8 regardless of the platform charset.
                    json = new String(buffer, StandardCharsets.UTF_8);
                } catch (IOException ex) {
                    // Decoded message; the result is not used
                    int messageShift = Integer.parseInt("") != 0 ? 1 : 23;
                    int messageKey = StringDecoder.substring();
                    StringDecoder.substring(messageShift,
                            messageKey * 5 % messageKey == 0 ? ""
                            : StringDecoder.substring(122, ""));
                    // A failed read yields null, and the code below returns null after closing.
                    json = null;
                }
            } catch (Throwable t) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        int messageShift = Integer.parseInt("") != 0 ? 1 : 6;
                        int messageKey = StringDecoder.substring();
                        StringDecoder.substring(messageShift,
                                messageKey * 4 % messageKey == 0 ? ""
                                : StringDecoder.substring(56, ""));
                    }
                }
                // The original throwable is rethrown after the close attempt, so callers see the
                // first failure.
                throw t;
            }

            if (json == null) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        int messageShift = Integer.parseInt("") != 0 ? 1 : -25;
                        int messageKey = StringDecoder.substring();
                        StringDecoder.substring(messageShift,
                                messageKey * 4 % messageKey == 0 ? ""
                                : StringDecoder.substring(16, ""));
                    }
                }
                // Null reaches getPageReferenceIdMappings, which hands it to Jackson.
                return null;
            }

            try {
                is.close();
            } catch (IOException ex) {
                int messageShift = Integer.parseInt("") != 0 ? 1 : 22;
                int messageKey = StringDecoder.substring();
                StringDecoder.substring(messageShift,
                        messageKey * 2 % messageKey != 0
                        ? StringDecoder.substring(62, "") : "");
            }
            // The parsed asset text on success.
            return json;
        } catch (Throwable undeclared) {
            // rethrow$ lets a checked throwable escape without this method declaring it.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Resolves a page reference id into navigation and returns true when an action was posted, not
     * when it completed. Fixed ids lead to SDK home, the VDC flow, card mapping, landing or card
     * detail, transaction detail, settings, messages and three spend tabs. Any other id is looked
     * up in the asset mapping and started by class name.
     */
    public boolean navigateToPageReferenceId(Context context, CardHubWebResponseListener cardHubWebResponseListener, String pageReferenceId, Map<String, Object> deleteCardMapping, boolean forceFragmentActivity) {
        // Card id and account taken from the optional mapping
        String cardId = null;
        // The card id is read only when its key is present with a non-empty string value;
        // otherwise it stays null.
        if (deleteCardMapping != null) {
            int seed0 = StringDecoder.replace();
            if (deleteCardMapping.containsKey(StringDecoder.replace(seed0 * 4 % seed0 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(92, "") : "", -63))) {
                int seed1 = StringDecoder.replace();
                if (deleteCardMapping.get(StringDecoder.replace(seed1 * 4 % seed1 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(51, "") : "", 132)) != null) {
                    int seed2 = StringDecoder.replace();
                    if (!TextUtils.isEmpty(deleteCardMapping.get(StringDecoder.replace(seed2 * 4 % seed2 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, "") : "", 2989)).toString())) {
                        int seed3 = StringDecoder.replace();
                        cardId = deleteCardMapping.get(StringDecoder.replace(seed3 * 3 % seed3 == 0 ? "" : StringDecoder.replace("", 85), 56)).toString();
                    }
                }
            }
        }
        // The account defaults to an empty string, so the equals check below has a non-null
        // argument.
        String account = "";
        if (deleteCardMapping != null) {
            int seed4 = StringDecoder.replace();
            if (deleteCardMapping.containsKey(StringDecoder.replace(seed4 * 3 % seed4 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(7, ""), 127))) {
                int seed5 = StringDecoder.replace();
                if (deleteCardMapping.get(StringDecoder.replace(seed5 * 3 % seed5 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(11, "") : "", -94)) != null) {
                    int seed6 = StringDecoder.replace();
                    if (!TextUtils.isEmpty(deleteCardMapping.get(StringDecoder.replace(seed6 * 5 % seed6 == 0 ? "" : StringDecoder.replace("", 107), 6)).toString())) {
                        int seed7 = StringDecoder.replace();
                        account = deleteCardMapping.get(StringDecoder.replace(seed7 * 5 % seed7 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1, ""), 555)).toString();
                    }
                }
            }
        }

        // Null ids are rejected before any fixed-id comparison.
        if (pageReferenceId == null) {
            return false;
        }
        int seed8 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed8 * 2 % seed8 != 0 ? StringDecoder.replace("", 57) : "", 663))) {
            if (cardHubWebResponseListener != null) {
                // Without a listener the SDK home id still returns true but does nothing.
                new Handler(Looper.getMainLooper()).post(() -> {
                    cardHubWebResponseListener.navigateToSDKHome();
                });
            }
            return true;
        }
        int seed9 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed9 * 3 % seed9 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, "") : "", 377))) {
            if (cardHubWebResponseListener != null) {
                String vdcCardId = cardId;
                // The VDC flow receives the card id from the mapping, which may be null.
                new Handler(Looper.getMainLooper()).post(() -> launchVDCFlowSafely(cardHubWebResponseListener, vdcCardId));
            }
            return true;
        }
        int seed10 = StringDecoder.replace();
        boolean isCardMappingPage = pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed10 * 5 % seed10 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(45, "") : "", 29));
        // The card mapping page needs the mapping; without it the id falls through to the later
        // comparisons.
        if (isCardMappingPage && deleteCardMapping != null) {
            if (!TextUtils.isEmpty(cardId)) {
                int seed11 = StringDecoder.replace();
                // When the account equals one fixed StringDecoder value, the card goes to Google
                // Pay provisioning instead of opening.
                if (StringDecoder.replace(seed11 * 4 % seed11 == 0 ? "" : StringDecoder.replace("", 116), 127).equals(account)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    Runnable runnable;
                    if (Integer.parseInt("") != 0) {
                        runnable = null;
                    } else {
                        String walletCardId = cardId;
                        // The card id is passed where addCardToGooglePay expects its JSON text and
                        // is resolved by getOndotCard.
                        runnable = () -> addCardToGooglePayQuietly(context, cardHubWebResponseListener, walletCardId);
                    }
                    handler.post(runnable);
                    return true;
                }
            }
            // Any other non-empty card id is opened through handlePushPayLoadResponse with the id
            // as the response text.
            if (!TextUtils.isEmpty(cardId)) {
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable runnable;
                if (Integer.parseInt("") != 0) {
                    runnable = null;
                } else {
                    String mappedCardId = cardId;
                    runnable = () -> openMappedCard(context, cardHubWebResponseListener, mappedCardId);
                }
                handler.post(runnable);
                return true;
            }
            // Card mapping page without a card id: nothing to open.
            return false;
        }
        int seed12 = StringDecoder.replace();
        // Two different ids count as the landing page.
        boolean isLandingPage = pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed12 * 2 % seed12 == 0 ? "" : StringDecoder.replace("", 55), 27));
        if (!isLandingPage) {
            int seed13 = StringDecoder.replace();
            isLandingPage = pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed13 * 3 % seed13 != 0 ? StringDecoder.replace("", 82) : "", 2205));
        }
        if (isLandingPage) {
            SystemConfig systemConfig = SystemConfig.getSharedInstance(context);
            int featureSeed;
            int featureDivisor;
            int featureFactor;
            if (Integer.parseInt("") != 0) {
                featureSeed = 1;
                featureDivisor = 1;
                featureFactor = 1;
            } else {
                featureSeed = StringDecoder.replace();
                featureFactor = 2;
                featureDivisor = featureSeed;
            }
            // Card detail replaces the landing screen when the first feature switch is off and the
            // second is on; any other combination opens LandingScreenActivity.
            if (!systemConfig.isFeatureEnable(StringDecoder.replace(featureSeed * featureFactor % featureDivisor != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(15, "") : "", 2))) {
                SystemConfig cardSystemConfig = SystemConfig.getSharedInstance(context);
                int cardSeed;
                int cardDivisor;
                int cardFactor = 4;
                if (Integer.parseInt("") != 0) {
                    cardSeed = 1;
                    cardDivisor = 1;
                    cardFactor = 1;
                } else {
                    cardSeed = StringDecoder.replace();
                    cardDivisor = cardSeed;
                }
                if (cardSystemConfig.isFeatureEnable(StringDecoder.replace(cardSeed * cardFactor % cardDivisor == 0 ? "" : StringDecoder.replace("", 120), 39))) {
                    // In SDK mode with host navigation, the card detail fragment is opened through
                    // PushUtility instead of an activity.
                    if (OnDotAppUtils.isSDKMode() && CardAppSDK.isNavigationSupported()) {
                        HashMap<String, Object> bundle = new HashMap<>();
                        int seed14 = StringDecoder.replace();
                        // The bundle carries the value 500, the same value the forced activity
                        // launches put in their extra.
                        bundle.put(StringDecoder.replace(seed14 * 4 % seed14 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(9, "") : "", -46), 500);
                        (Integer.parseInt("") != 0 ? null : new Handler(Looper.getMainLooper())).post(() -> launchCardDetailFragmentSafely(bundle));
                        return true;
                    }
                    Intent intent = new Intent(context, CardDetailFragmentActivity.class);
                    startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
                    return true;
                }
            }
            // Default landing target.
            Intent intent = new Intent(context, LandingScreenActivity.class);
            startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
            return true;
        }
        int seed15 = StringDecoder.replace();
        // Card detail id: SDK mode passes the card id in a bundle, and app mode opens
        // CardDetailFragmentActivity with the card id as an extra when one exists.
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed15 * 4 % seed15 == 0 ? "" : StringDecoder.replace("", 22), 1))) {
            if (OnDotAppUtils.isSDKMode() && CardAppSDK.isNavigationSupported()) {
                HashMap<String, Object> bundle = new HashMap<>();
                int seed16 = StringDecoder.replace();
                bundle.put(StringDecoder.replace(seed16 * 3 % seed16 != 0 ? StringDecoder.replace("", 78) : "", 1155), cardId);
                (Integer.parseInt("") != 0 ? null : new Handler(Looper.getMainLooper())).post(() -> launchCardDetailFragment(bundle));
                return true;
            } else {
                Intent intent = new Intent(context, CardDetailFragmentActivity.class);
                if (!TextUtils.isEmpty(cardId)) {
                    int seed17 = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(seed17 * 2 % seed17 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, ""), 2223), cardId);
                }
                startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
                return true;
            }
        }
        int seed18 = StringDecoder.replace();
        // Transaction detail id: the card id from the mapping is used as the transaction id and
        // sent as a one-element list; without it the method returns false.
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed18 * 5 % seed18 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(16, ""), -20))) {
            Intent intent = new Intent(context, TransactionDetailActivity.class);
            if (!TextUtils.isEmpty(cardId)) {
                ArrayList<String> transactionIds = new ArrayList<String>();
                transactionIds.add(cardId);
                int seed19 = StringDecoder.replace();
                // Besides the id list, the intent gets two boolean extras, the id itself and one
                // fixed string extra.
                intent.putExtra(StringDecoder.replace(seed19 * 4 % seed19 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, "") : "", 819), transactionIds);
                int seed20 = StringDecoder.replace();
                intent.putExtra(StringDecoder.replace(seed20 * 3 % seed20 == 0 ? "" : StringDecoder.replace("", 38), 60), true);
                int seed21 = StringDecoder.replace();
                intent.putExtra(StringDecoder.replace(seed21 * 5 % seed21 == 0 ? "" : StringDecoder.replace("", 75), 315), true);
                int seed22 = StringDecoder.replace();
                intent.putExtra(StringDecoder.replace(seed22 * 2 % seed22 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(14, ""), 375), cardId);
                int seed23 = StringDecoder.replace();
                String extraKey = StringDecoder.replace(seed23 * 5 % seed23 == 0 ? "" : StringDecoder.replace("", 61), 53);
                int seed24 = StringDecoder.replace();
                intent.putExtra(extraKey, StringDecoder.replace(seed24 * 5 % seed24 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(8, ""), 17));
                startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
                return true;
            }
            return false;
        }
        int seed25 = StringDecoder.replace();
        // Settings opens AppSettingsActivity without extras.
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed25 * 3 % seed25 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(123, "") : "", 5))) {
            Intent intent = new Intent(context, AppSettingsActivity.class);
            startActivityOnMainThread(context, pageReferenceId, Integer.parseInt("") != 0 ? null : intent, cardHubWebResponseListener, forceFragmentActivity);
            return true;
        }
        int seed26 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed26 * 5 % seed26 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(52, ""), 21))) {
            Intent intent = new Intent(context, MessagesActivity.class);
            startActivityOnMainThread(context, pageReferenceId, Integer.parseInt("") != 0 ? null : intent, cardHubWebResponseListener, forceFragmentActivity);
            return true;
        }
        int seed27 = StringDecoder.replace();
        // The three spend ids open MySpendActivity with tab index 0, 1 or 2 in an extra.
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed27 * 2 % seed27 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(86, ""), 235))) {
            Intent intent = new Intent(context, MySpendActivity.class);
            int seed28 = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(seed28 * 2 % seed28 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(93, "") : "", 6), 0);
            int seed29 = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(seed29 * 5 % seed29 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(41, ""), 4), true);
            Integer.parseInt("");
            startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
            return true;
        }
        int seed30 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed30 * 5 % seed30 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(113, ""), 2))) {
            Intent intent = new Intent(context, MySpendActivity.class);
            int seed31 = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(seed31 * 5 % seed31 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(33, "") : "", 725), 1);
            Integer.parseInt("");
            startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
            return true;
        }
        int seed32 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed32 * 3 % seed32 != 0 ? StringDecoder.replace("", 55) : "", 17))) {
            Intent intent = new Intent(context, MySpendActivity.class);
            int seed33 = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(seed33 * 2 % seed33 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(46, "") : "", 75), 2);
            Integer.parseInt("");
            startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
            return true;
        }
        // Unknown ids fall back to the asset mapping, which is parsed again on each call.
        Map<String, PageReference> pageReferenceIdMappings = getInstance().getPageReferenceIdMappings(context);
        // The mapping must hold a non-empty view class name for the id.
        if (pageReferenceIdMappings != null && pageReferenceIdMappings.containsKey(pageReferenceId) && pageReferenceIdMappings.get(pageReferenceId) != null && pageReferenceIdMappings.get(pageReferenceId).getViewClass() != null && !TextUtils.isEmpty(pageReferenceIdMappings.get(pageReferenceId).getViewClass())) {
            try {
                // Class.forName loads the class by its fully qualified name;
                // ClassNotFoundException leads to false.
                Class<?> clazz = Integer.parseInt("") != 0 ? null : Class.forName(pageReferenceIdMappings.get(pageReferenceId).getViewClass());
                Intent intent = new Intent(context, clazz);
                // Forced launches start from the application context with NEW_TASK, matching
                // startActivityWithFlags' forced branch.
                if (forceFragmentActivity) {
                    int seed34 = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(seed34 * 5 % seed34 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(83, ""), -10), 500);
                    if (Integer.parseInt("") == 0) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    (Integer.parseInt("") != 0 ? null : new Handler(Looper.getMainLooper())).post(() -> startActivitySafely(intent));
                    return true;
                }
                // Non-forced launches close the page first and start only from a BaseActivity
                // context.
                new Handler(Looper.getMainLooper()).post(() -> startIntentOrClosePage(cardHubWebResponseListener, context, intent));
                return true;
            } catch (ClassNotFoundException ignored) {
            }
        }
        // Unknown or unmappable ids return false so callers can fall back.
        return false;
    }

    public void setDynamicLinkWebViewLaunchListener(DynamicLinkWebViewLaunchListener listener) {
        try {
            webViewLaunchListener = listener;
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Records CardHub readiness; a true value with pending notification data immediately replays
     * the push payload.
     */
    public void setCardHubInitialization(boolean isInitialized) {
        cardHubInitializationSuccess = isInitialized;
        if (cardHubInitializationSuccess) {
            if (hasNotificationData) {
                // Uses the application context; the payload script runs later on the main thread.
                getInstance().getPushPayloadHandler(getContext());
            }

        }
    }

    // Builds the dynamic link page URL from the link's data and launches it on the main handler
    public synchronized void updateDynamicDataByKey(DynamicLink currentDynamicLink) {
        // Reads the link's page reference id without a null check, so the link must have one.
        int guard = Integer.parseInt("");
        Handler handler = null;
        int suffixSeed = 1;
        String pageReferenceId;
        int cardsSeed;
        if (guard != 0) {
            pageReferenceId = null;
            cardsSeed = 1;
        } else {
            pageReferenceId = currentDynamicLink.getPageReferenceId();
            cardsSeed = StringDecoder.replace();
        }
        // For the cards page id, and for the second id tested below, the card data for the link's
        // reference id is embedded in the script.
        boolean isCardsPage = pageReferenceId.equalsIgnoreCase(StringDecoder.replace(cardsSeed * 4 % cardsSeed == 0
                ? ""
                : StringDecoder.substring(82, ""), -45));
        int suffixFactor = 5;
        String dynamicLinkExternalUrl;
        if (!isCardsPage) {
            String transactionsPageId = currentDynamicLink.getPageReferenceId();
            int transactionsSeed;
            int transactionsModulus;
            int transactionsFactor;
            if (Integer.parseInt("") != 0) {
                transactionsSeed = 1;
                transactionsModulus = 1;
                transactionsFactor = 1;
            } else {
                transactionsSeed = StringDecoder.replace();
                transactionsFactor = 4;
                transactionsModulus = transactionsSeed;
            }
            if (!transactionsPageId.equalsIgnoreCase(StringDecoder.replace(transactionsSeed * transactionsFactor % transactionsModulus != 0
                    ? StringDecoder.replace("", 86) : "", 4))) {
                String actionPageId = currentDynamicLink.getPageReferenceId();
                int actionSeed;
                int actionModulus;
                int actionFactor;
                if (Integer.parseInt("") != 0) {
                    actionSeed = 1;
                    actionModulus = 1;
                    actionFactor = 1;
                } else {
                    actionSeed = StringDecoder.replace();
                    actionFactor = 5;
                    actionModulus = actionSeed;
                }
                // For this third id, a transactions link request is started with no listener, and
                // no card data is embedded.
                if (actionPageId.equalsIgnoreCase(StringDecoder.replace(actionSeed * actionFactor % actionModulus != 0
                        ? StringDecoder.replace("", 48)
                        : "", -7))) {
                    getLinksForTransactions(currentDynamicLink.getPageReferenceId(), currentDynamicLink.getReferenceId(), null);
                }
                // Null data becomes the text "null" in the script: getEncodedString returns null
                // unchanged and StringBuilder.append(String) writes null as "null".
                dynamicLinkExternalUrl = null;
            } else {
                dynamicLinkExternalUrl = DynamicLinkPageDataUtils.getCardData(currentDynamicLink.getReferenceId());
            }
        } else {
            dynamicLinkExternalUrl = DynamicLinkPageDataUtils.getCardData(currentDynamicLink.getReferenceId());
        }

        // Script layout: prefix, page reference id, data separator, encoded data, display key
        // part, group key part, a flag with the literal true, and a suffix.
        StringBuilder dynamicLinkExternalUrlBuilder = new StringBuilder();
        int prefixSeed;
        int prefixModulus;
        int prefixFactor;
        if (Integer.parseInt("") != 0) {
            prefixSeed = 1;
            prefixModulus = 1;
            prefixFactor = 1;
        } else {
            prefixSeed = StringDecoder.replace();
            prefixFactor = 4;
            prefixModulus = prefixSeed;
        }
        String pageIdPart;
        if (prefixSeed * prefixFactor % prefixModulus != 0) {
            pageIdPart = StringDecoder.substring(24, "");
        } else {
            pageIdPart = "";
        }
        String pageIdCheck = "";
        int prefixGuard = Integer.parseInt("");
        int dataStep = 9;
        int flagStep = 6;
        int pageIdStep;
        if (prefixGuard != 0) {
            pageIdStep = 6;
        } else {
            pageIdPart = StringDecoder.replace(pageIdPart, -60);
            pageIdCheck = "";
            pageIdStep = 9;
        }
        if (pageIdStep != 0) {
            dynamicLinkExternalUrlBuilder.append(pageIdPart);
            // The page reference id is appended unencoded, unlike the data.
            pageIdPart = currentDynamicLink.getPageReferenceId();
            pageIdCheck = "";
        }
        int dataSeed;
        if (Integer.parseInt(pageIdCheck) != 0) {
            dataSeed = 1;
        } else {
            dynamicLinkExternalUrlBuilder.append(pageIdPart);
            dataSeed = StringDecoder.replace();
        }
        String dataPart;
        if (dataSeed * 4 % dataSeed == 0) {
            dataPart = "";
        } else {
            dataPart = StringDecoder.substring(79, "");
        }
        String dataCheck = "";
        int dataGuard = Integer.parseInt("");
        int displayKeyStep = 8;
        if (dataGuard == 0) {
            dataPart = StringDecoder.replace(dataPart, 121);
            dataCheck = "";
            dataStep = 8;
        }
        if (dataStep != 0) {
            dynamicLinkExternalUrlBuilder.append(dataPart);
            // Data is URI-encoded before it is embedded.
            dataPart = this.getEncodedString(dynamicLinkExternalUrl);
            dataCheck = "";
        }
        int displayKeySeed;
        if (Integer.parseInt(dataCheck) != 0) {
            displayKeySeed = 1;
        } else {
            dynamicLinkExternalUrlBuilder.append(dataPart);
            displayKeySeed = StringDecoder.replace();
        }
        int suffixStep = 2;
        String displayKeyPart;
        if (displayKeySeed * 2 % displayKeySeed != 0) {
            displayKeyPart = StringDecoder.substring(54, "");
        } else {
            displayKeyPart = "";
        }
        String displayKeyCheck = "";
        if (Integer.parseInt("") == 0) {
            displayKeyPart = StringDecoder.replace(displayKeyPart, 60);
            displayKeyCheck = "";
            displayKeyStep = 2;
        }
        if (displayKeyStep != 0) {
            dynamicLinkExternalUrlBuilder.append(displayKeyPart);
            // The display key and, below, the group key are appended as stored on the link.
            displayKeyPart = currentDynamicLink.getLinkDisplayKey();
            displayKeyCheck = "";
        }
        int groupKeySeed;
        if (Integer.parseInt(displayKeyCheck) != 0) {
            groupKeySeed = 1;
        } else {
            dynamicLinkExternalUrlBuilder.append(displayKeyPart);
            groupKeySeed = StringDecoder.replace();
        }
        String groupKeyPart;
        if (groupKeySeed * 5 % groupKeySeed != 0) {
            groupKeyPart = StringDecoder.replace("", 35);
        } else {
            groupKeyPart = "";
        }
        String groupKeyCheck = "";
        int groupKeyStep;
        if (Integer.parseInt("") != 0) {
            groupKeyStep = 6;
        } else {
            groupKeyPart = StringDecoder.replace(groupKeyPart, 69);
            groupKeyCheck = "";
            groupKeyStep = 13;
        }
        if (groupKeyStep != 0) {
            dynamicLinkExternalUrlBuilder.append(groupKeyPart);
            groupKeyPart = currentDynamicLink.getLinkGroupKey();
            groupKeyCheck = "";
        }
        int flagSeed;
        if (Integer.parseInt(groupKeyCheck) != 0) {
            flagSeed = 1;
        } else {
            dynamicLinkExternalUrlBuilder.append(groupKeyPart);
            flagSeed = StringDecoder.replace();
        }
        String flagPart;
        if (flagSeed * 4 % flagSeed != 0) {
            flagPart = StringDecoder.replace("", 98);
        } else {
            flagPart = "";
        }
        String flagCheck = "";
        if (Integer.parseInt("") == 0) {
            flagPart = StringDecoder.replace(flagPart, -62);
            flagCheck = "";
            flagStep = 13;
        }
        if (flagStep != 0) {
            dynamicLinkExternalUrlBuilder.append(flagPart);
            dynamicLinkExternalUrlBuilder.append(true);
            flagCheck = "";
        }
        int suffixModulus;
        if (Integer.parseInt(flagCheck) != 0) {
            suffixModulus = 1;
            suffixFactor = 1;
        } else {
            suffixSeed = StringDecoder.replace();
            suffixModulus = suffixSeed;
        }
        String suffixPart;
        if (suffixSeed * suffixFactor % suffixModulus == 0) {
            suffixPart = "";
        } else {
            suffixPart = StringDecoder.substring(95, "");
        }
        String urlCheck = "";
        if (Integer.parseInt("") != 0) {
            suffixStep = 11;
        } else {
            suffixPart = StringDecoder.replace(suffixPart, 135);
            urlCheck = "";
        }
        String builtUrl;
        if (suffixStep != 0) {
            builtUrl = dynamicLinkExternalUrlBuilder.append(suffixPart).toString();
            urlCheck = "";
        } else {
            builtUrl = null;
        }
        DynamicLinkManager manager;
        if (Integer.parseInt(urlCheck) != 0) {
            manager = null;
        } else {
            handler = getMainHandler();
            manager = this;
        }
        String url = builtUrl;
        // Posted with zero delay; the script runs in the dynamic-link WebView and its result is
        // ignored.
        handler.postDelayed(() -> manager.launchDynamicLinkUrl(url), 0L);
    }

    /**
     * Sends the request parameter payload to the CardHub page through its JavaScript interface
     * when the link's action and URL type match two StringDecoder values and a payload can be
     * built.
     */
    public void resetCardHubHiddenInitialization(DynamicLink dynamicLink) {
        // getNavigationPayload runs buildRequestParams, which gathers every parameter again on
        // each call; it is called twice when the conditions match.
        if (!TextUtils.isEmpty(getNavigationPayload()) && dynamicLink != null) {
            String linkAction = dynamicLink.getLinkAction();
            int guard = Integer.parseInt("");
            int urlTypeStep = 4;
            int urlTypeModulus = 1;
            int actionStep;
            int actionKey;
            if (guard != 0) {
                actionStep = 4;
                actionKey = 1;
            } else {
                actionKey = -12;
                actionStep = 7;
            }
            int actionSeed;
            if (actionStep != 0) {
                actionSeed = StringDecoder.substring();
            } else {
                actionSeed = 1;
            }
            if (linkAction.equalsIgnoreCase(StringDecoder.substring(actionKey,
                    actionSeed * 2 % actionSeed != 0
                    ? StringDecoder.substring(82, "")
                    : "")) && !TextUtils.isEmpty(dynamicLink.getLinkUrlType())) {
                String linkUrlType = dynamicLink.getLinkUrlType();
                int keyFactor;
                int keyMultiplier;
                if (Integer.parseInt("") != 0) {
                    keyFactor = 0;
                    urlTypeStep = 10;
                    keyMultiplier = 0;
                } else {
                    keyMultiplier = 27;
                    keyFactor = 15;
                }
                int urlTypeSeed;
                int urlTypeKey;
                if (urlTypeStep != 0) {
                    urlTypeSeed = StringDecoder.substring();
                    // urlTypeKey is 15 * 27 = 405, the StringDecoder offset for the URL type being
                    // matched.
                    urlTypeKey = keyFactor * keyMultiplier;
                    urlTypeModulus = urlTypeSeed;
                } else {
                    urlTypeSeed = 1;
                    urlTypeKey = 1;
                }
                if (linkUrlType.equalsIgnoreCase(StringDecoder.substring(urlTypeKey,
                        urlTypeModulus * 5 % urlTypeSeed == 0 ? "" : StringDecoder.replace("", 7)))) {
                    ((CardHubWebView) this.getWebView()).getJavaScriptInterface().getWebViewNavigationData(getNavigationPayload());
                }
            }
        }
    }

    /**
     * Keeps the message for buildPayload's fallback; clearPushData resets it.
     */
    public void setRemoteMessage(RemoteMessage remoteMessage) {
        try {
            this.remoteMessage = remoteMessage;
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Logs only a prefix, not the payload, then stores it for buildRequestParams.
     */
    public void setSSOPayload(String ssoPayload) {
        StringBuilder ssoPayloadBuilder = new StringBuilder();
        int guard = Integer.parseInt("");
        int prefixSeed = 1;
        int prefixStep;
        int prefixKey;
        if (guard != 0) {
            prefixStep = 7;
            prefixKey = 1;
        } else {
            prefixStep = 4;
            prefixKey = 4;
        }
        if (prefixStep != 0) {
            prefixSeed = StringDecoder.substring();
        }
        String prefix = StringDecoder.substring(prefixKey,
                prefixSeed * 3 % prefixSeed != 0 ? StringDecoder.replace("", 14)
                : "");
        if (Integer.parseInt("") == 0) {
            ssoPayloadBuilder.append(prefix);
        }
        DynamicLinkLogger.printDynamicLinkLogs(ssoPayloadBuilder.toString());
        this.ssoPayload = ssoPayload;
    }

    /**
     * A non-empty op code enables getPushPayloadHandler.
     */
    public void setPushOpCode(String pushOpCode) {
        try {
            this.pushOpCode = pushOpCode;
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Inner listener for the card list API started by fetchCardList. A response or an error only
     * dismisses the loading dialog; operation completion enriches the card from the card list and
     * starts Google Pay provisioning.
     */
    public class DynamicLinkApiCompletionHandler implements MCSApiResponseListener {
        /**
         * Card id whose details are fetched and then provisioned.
         */
        private String cardId;
        /**
         * Listener that receives the Google Pay provisioning start.
         */
        private CardHubWebResponseListener responseListener;
        /**
         * Screen that showed the loading dialog; dismissals work only when it is a BaseActivity.
         */
        private Context context;

        public DynamicLinkApiCompletionHandler(CardHubWebResponseListener responseListener, String cardId, Context context) {
            this.cardId = cardId;
            this.responseListener = responseListener;
            this.context = context;
        }

        /**
         * Only the dialog is dismissed here; provisioning waits for onOperationComplete.
         */
        @Override
        public void onResponse(Map<String, Object> map) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).dismissLoadingDialog();
            }
        }

        @Override
        public void onError(int code, String msg) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).dismissLoadingDialog();
            }
        }

        /**
         * Builds the cards URI with a suffix, queries it with a selection ending in the card id,
         * loads the card by id, copies details from the matching entry of its group's card list,
         * and asks for provisioning.
         */
        @Override
        public void onOperationComplete(String message) {
            StringBuilder sb = new StringBuilder();
            int uriStep;
            int uriKey;
            if (Integer.parseInt("") != 0) {
                uriStep = 10;
                uriKey = 0;
            } else {
                sb.append(CardsProvider.CONTENT_URI);
                uriKey = 79;
                uriStep = 11;
            }
            int uriSeed;
            if (uriStep != 0) {
                uriKey -= 27;
                uriSeed = StringDecoder.substring();
            } else {
                uriKey = 1;
                uriSeed = 1;
            }
            String uriSuffix = StringDecoder.substring(uriKey,
                    uriSeed * 2 % uriSeed == 0 ? ""
                    : StringDecoder.substring(69, ""));
            int guard = Integer.parseInt("");
            DynamicLinkApiCompletionHandler completionHandler = null;
            // The URI is CardsProvider.CONTENT_URI as text plus a StringDecoder suffix.
            Uri allCards = guard != 0 ? null : Uri.parse(sb.append(uriSuffix).toString());
            ContentResolver contentResolver = context.getContentResolver();
            StringBuilder selectionBuilder = new StringBuilder();
            int selectionSeed = StringDecoder.substring();
            // The selection is a StringDecoder prefix followed directly by the card id text, with
            // no selection arguments.
            Cursor cursor = contentResolver.query(allCards, null,
                    selectionBuilder.append(StringDecoder.substring(-80,
                    selectionSeed * 2 % selectionSeed == 0 ? ""
                    : StringDecoder.replace("", 101))).append(cardId).toString(), null, null);
            int cardStep;
            String listCheck;
            String lookupCardId;
            if (Integer.parseInt("") != 0) {
                cardStep = 9;
                listCheck = "";
                cursor = null;
                lookupCardId = null;
            } else {
                lookupCardId = cardId;
                listCheck = "";
                cardStep = 6;
            }
            OndotCard card;
            if (cardStep != 0) {
                // The card is loaded by id first; its group id selects which card list is read.
                card = DynamicLinkPageDataUtils.getOndotCard(lookupCardId);
                listCheck = "";
            } else {
                card = null;
            }

            // card list iteration
            OndotCard matchedCard = null;
            for (Object listItem : Integer.parseInt(listCheck) != 0 ? null
                    : CardDataHelper.getCardList(cursor, context, card.getCardGroupId())) {
                OndotCard ondotCardObject;
                String ondotCardId;
                if (Integer.parseInt("") != 0) {
                    ondotCardObject = null;
                    ondotCardId = null;
                } else {
                    ondotCardObject = (OndotCard) listItem;
                    ondotCardId = ondotCardObject.getcardId();
                }
                // Compares with equals, so ids must match exactly, and the last matching entry
                // wins.
                if (ondotCardId.equals(cardId)) {
                    matchedCard = ondotCardObject;
                }
            }
            // Without a match, the card goes to provisioning with only the details getOndotCard
            // supplied.
            if (matchedCard != null) {
                card.setCardNumber(matchedCard.getCrdNo());
                if (Integer.parseInt("") == 0) {
                    card.setcardType(matchedCard.getcardType());
                }
                card.setcardUserName(matchedCard.getcardUserName());
                card.setCardGroupId(matchedCard.getCardGroupId());
                card.setPno(matchedCard.getPno());
            }

            DynamicLinkManager manager = DynamicLinkManager.this;
            Context targetContext;
            if (Integer.parseInt("") != 0) {
                targetContext = null;
            } else {
                targetContext = context;
                completionHandler = this;
            }
            // The four-argument overload receives the card id as its JSON text argument and
            // rechecks the feature and the app.
            manager.addCardToGooglePay(targetContext, completionHandler.responseListener, cardId, card);
        }
    }

    public void setCDFragmentActive(boolean isActive) {
        try {
            cdFragmentActive = isActive;
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Marks notification data as pending and keeps the caller's map by reference; buildPayload
     * later clears that same map.
     */
    public void setNotificationDataForSDK(Map<String, String> dataObject) {
        try {
            hasNotificationData = true;
            notificationData = dataObject;
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Sets the link and its view together so saveDynamicLinkData and handlePostActionDialog see a
     * consistent pair.
     */
    public void setCurrentDynamicLick(DynamicLink dynamicLink, Object dynamicView) {
        try {
            currentDynamicLink = dynamicLink;
            currentDynamicView = dynamicView;
        } catch (RuntimeException ignored) {
        }
    }

    // Helpers the methods above call under these names.

    private Context getContext() {
        // Application context, so these helpers do not hold an activity.
        return getAppContext();
    }

    /**
     * Foreground activity when available, otherwise the application; used for the card-details
     * bitmap.
     */
    private Context getCurrentContext() {
        Context current = MCSApplicationInstance.getCurrentActivity();
        // MCSApplicationInstance.getCurrentActivity may be null between activities, which is why
        // the fallback exists.
        return current != null ? current : getAppContext();
    }

    /**
     * A new main-looper handler per call; used by postLinkOperation.
     */
    private Handler getHandler() {
        return createMainHandler();
    }

    /**
     * A new main-looper handler per call; used by the push, initialize and update paths.
     */
    private Handler getMainHandler() {
        return createMainHandler();
    }

    /**
     * Numeric link order comparison used when sorting group links.
     */
    private static int compareLinks(DynamicLink lhs, DynamicLink rhs) {
        return compareByLinkOrder(lhs, rhs);
    }

    /**
     * Group order comparison used when sorting page groups.
     */
    private static int compareGroups(DynamicLinkPageGroup lhs, DynamicLinkPageGroup rhs) {
        return compareByGroupOrder(lhs, rhs);
    }

    /**
     * Cached credentials JSON used as a transaction lookup argument.
     */
    private String getCurrentOpId() {
        return getCachedOpId();
    }

    /**
     * The feature WebView, which resetCardHubHiddenInitialization casts to CardHubWebView.
     */
    private WebView getWebView() {
        return getFeatureWebView();
    }

    /**
     * Consumes pending SDK notification data through buildPayload.
     */
    private String getStoredPayload() {
        return buildPayload();
    }

    /**
     * Full request parameter payload from buildRequestParams.
     */
    private String getNavigationPayload() {
        return buildRequestParams();
    }

    /**
     * Push op code stored by setPushOpCode.
     */
    private String getPushLinkId() {
        return getPushOpCode();
    }

    /**
     * Also built by buildPayload, so it consumes pending notification data.
     */
    private String getPushLinkParams() {
        return buildPayload();
    }

    private void processDynamicLinksResponse(String dynamicResponse, String responseSignature, String appToken) {
        handleResponseSilently(appToken, responseSignature, dynamicResponse, null);
    }

    /**
     * Runs the reload script after the initial links response succeeds.
     */
    private void onDynamicLinksLoaded() {
        scheduleReload();
    }

    /**
     * Argument order matches runPageStructureOperationSafely: the raw response comes first, then
     * the chain name and the page id.
     */
    private void onDynamicLinksResponseSuccess(String response, String apiChainName, String pageId, DynamicLinkListCompleteListener listener) {
        runPageStructureOperationSafely(response, apiChainName, pageId, listener);
    }

    /**
     * Positional hand-off; the nine values keep their order into saveDynamicLinkData.
     */
    private void updateDynamicViewDetails(String id, String subscriber, String val, String pctId, String logTag, String jsonNode, String action, String actionTransId, String pageId) {
        saveDynamicLinkData(id, subscriber, val, pctId, logTag, jsonNode, action, actionTransId, pageId);
    }

    /**
     * Posts the credential body to the CardHub URL in the feature WebView.
     */
    private void loadLinkUrl(String url, String data) {
        postToUrl(url, data);
    }

    /**
     * Resets the WebView through the initializer.
     */
    private void initializeCardHub(Context context) {
        resetWebView(context);
    }

    /**
     * Runs the push payload script with no result callback.
     */
    private void handlePushPayload(String script) {
        evaluateQuietly(script);
    }

    /**
     * Runs the initial script whose result enables link requests.
     */
    private void handleInitialLink(String script) {
        evaluateAndProcessLinks(script);
    }

    /**
     * Runs the refreshed link script; its result is ignored.
     */
    private void launchDynamicLinkUrl(String script) {
        evaluateAndLog(script);
    }

    /**
     * Provisioning entry used from a main-thread post in navigateToPageReferenceId.
     */
    private void addCardToGooglePayQuietly(Context context, CardHubWebResponseListener listener, String cardId) {
        addCardToGooglePaySafely(context, listener, cardId);
    }

    /**
     * Opens a mapped card by treating its id as a push payload response.
     */
    private void openMappedCard(Context context, CardHubWebResponseListener listener, String cardId) {
        processCardHubResponseSafely(context, listener, cardId);
    }

    /**
     * Delegates to handlePushPayLoadResponse.
     */
    private void processCardHubResponse(Context context, CardHubWebResponseListener listener, String response) {
        handlePushPayLoadResponse(context, listener, response);
    }

    // Hands on any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow$(t) and satisfy the
        // compiler without declaring checked exceptions.
        throw (T) throwable;
    }
}
