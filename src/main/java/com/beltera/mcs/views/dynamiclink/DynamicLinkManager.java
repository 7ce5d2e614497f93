package com.beltera.mcs.views.dynamiclink;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.CardHubWebResponseListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.multilingual.LanguageHelper;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.DeviceUuidFactory;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Manager class for dynamic data and web
 */

public class DynamicLinkManager {
    public static final String LINKS = "";
    public static final String PAGE_STRUCTURE = "";
    public static final String QUERY_AND = "";
    public static final String RESPONSE = "";
    private static final String logPrefix = "";
    private static DynamicLinkManager instance;
    private Object currentDynamicView;

    private DynamicLink currentDynamicLink;

    private boolean hasNotificationData = false;
    private Map notificationData;

    private String appToken = "";
    private MCSApiHandler apiHandler;
    private DynamicLinkListCompleteListener listCompleteListener;
    private DynamicLinkListCompleteListener completeListener;
    private DynamicLinkListCompleteListener completeListener2;
    private DynamicLinkListCompleteListener confirmationListener;
    private DynamicLinkListCompleteListener retryListener;
    private DynamicLinkWebViewLaunchListener webViewLaunchListener;
    private String fiToken = "";
    private String pushOpCode;
    private RemoteMessage remoteMessage;
    private String cachedOpId = null;
    private String ssoPayload = null;
    boolean isProcessing = false;

    private boolean cardHubInitializationSuccess = false;
    private boolean cdFragmentActive = false;

    public void addCardToGooglePay(Context context, CardHubWebResponseListener addToWalletResponseListener, String jsonString) {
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
        if (systemConfig.isFeatureEnable(StringDecoder.substring(offset,
                seed * 2 % seed == 0 ? ""
                : StringDecoder.substring(10, "")))
                && PushProvisioningHelper.isGooglePayAppInstalled(context)) {
            try {
                addCardToGooglePay(context, addToWalletResponseListener, jsonString, DynamicLinkPageDataUtils.getOndotCard(jsonString));
            } catch (Exception e) {
                // card could not be read; nothing is added
            }
        }
    }

    //Helper methods
    private static void resetWebView(Context context) {
        try {
            MCSApplicationInitializer.getInstance().resetWebViewInstance(context);
        } catch (ParseException e) {
            // ignored
        }
    }

    private void evaluateAndHandle(String script, String opId, String pageId) {
        try {
            getDynamicWebView().evaluateJavascript(script, value -> handleResponseSilently(opId, pageId, value));
        } catch (ParseException e) {
            // ignored
        }
    }

    private void evaluateAndProcessLinks(String script) {
        try {
            getDynamicWebView().evaluateJavascript(script, raw -> processLinksResponse(raw));
        } catch (ParseException e) {
            // ignored
        }
    }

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

    private void evaluateAndLog(String script) {
        try {
            getDynamicWebView().evaluateJavascript(script, value -> onScriptEvaluated(value));
        } catch (ParseException e) {
            // ignored
        }
    }

    private String getCachedOpId() {
        return cachedOpId;
    }

    private Context getAppContext() {
        return MCSApplicationInstance.getInstance();
    }

    private String getDeviceUuid() {
        try {
            final DeviceUuidFactory uuidFactory = new DeviceUuidFactory(getAppContext());
            return uuidFactory.getDeviceUuid().toString();
        } catch (ParseException e) {
            return null;
        }
    }

    private String buildPayload() {
        Map data;
        String payload;
        if (hasNotificationData && (data = notificationData) != null && !data.isEmpty()) {
            final Gson gson = new Gson();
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
            manager.hasNotificationData = false;
            notificationData.clear();
        } else if (getRemoteMessage() != null) {
            final Gson gson = new Gson();
            payload = gson.toJson(getRemoteMessage().getData());
        } else {
            payload = "";
        }
        return !TextUtils.isEmpty(payload) ? getEncodedString(payload) : payload;
    }

    private String getFiToken() {
        try {
            if (!OnDotAppUtils.isSDKMode()) {
                fiToken = MCSUserModel.getSharedInstance(getAppContext()).getFiToken();
            } else if (CardAppDeploymentConfigManager.getInstance() != null
                    && CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration() != null) {
                fiToken = CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken();
            }
            return fiToken;
        } catch (ParseException e) {
            return null;
        }
    }

    private Handler createMainHandler() {
        try {
            return new Handler(Looper.getMainLooper());
        } catch (ParseException e) {
            return null;
        }
    }

    private String buildRequestParams() {
        DynamicLinkManager manager = this;
        final Map dataMap = new HashMap();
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
        if (!TextUtils.isEmpty(getSSOPayload())) {
            int ssoSeed = StringDecoder.substring();
            dataMap.put(StringDecoder.substring(4,
                    ssoSeed * 5 % ssoSeed != 0
                    ? StringDecoder.substring(85, "")
                    : ""), getSSOPayload());
        }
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
        return bld.append(StringDecoder.substring(suffixOffset,
                suffixSeed * 4 % suffixSeed != 0 ? StringDecoder.substring(36, "") : "")).toString();
    }

    private String getSessionId() {
        try {
            return MCSUserModel.getSharedInstance(getAppContext()).getOndotSessionId();
        } catch (ParseException e) {
            return null;
        }
    }

    private String getCredentials() {
        try {
            return MCSUserModel.getSharedInstance(getAppContext()).getUniqueSubscriberCredentials();
        } catch (ParseException e) {
            return null;
        }
    }

    private WebView getFeatureWebView() {
        try {
            return MCSApplicationInitializer.getInstance().getWebAppFeatureWebView();
        } catch (ParseException e) {
            return null;
        }
    }

    private WebView getDynamicWebView() {
        try {
            return MCSApplicationInitializer.getInstance().getDynamicLinkWebView();
        } catch (ParseException e) {
            return null;
        }
    }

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
        handler.postDelayed(() -> reloadWebView(), 0L);
    }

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

    private static void postToUrl(String url, String data) {
        try {
            MCSApplicationInitializer.getInstance().getWebAppFeatureWebView().postUrl(url, data.getBytes());
        } catch (ParseException e) {
            // ignored
        }
    }

    private void evaluateQuietly(String script) {
        try {
            getDynamicWebView().evaluateJavascript(script, null);
        } catch (ParseException e) {
            // ignored
        }
    }

    private void runPageStructureOperationSafely(String pageId, String val, String jsonString, DynamicLinkListCompleteListener listener) {
        try {
            runPageStructureOperation(pageId, val, jsonString, listener);
        } catch (ParseException e) {
            // ignored
        }
    }

    private String getAppVersion() {
        try {
            return getAppContext().getString(R.string.app_product_version);
        } catch (ParseException e) {
            return null;
        }
    }

    private void saveDynamicLinkData(String id, String subscriber, String val, String pctId, String logTag, String jsonNode, String action, String actionTransId, String pageId) {
        //Update data to DynamicView to refresh data
        if (getCurrentDynamicView() != null) {
            new Handler(Looper.getMainLooper()).post(() -> updateDynamicView(logTag, jsonNode, action, actionTransId, pageId));
        }
        if (id != null && subscriber != null && val != null && pctId != null) {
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
            String[] args = {pctId, val, subscriber, id};
            context.getContentResolver().update(DynamicLinksProvider.CONTENT_URI, values, where, args);
        }
    }

}
