/*
 * Turns each card server operation into one JSON POST. A wrapper passes its fixed operation name
 * to sendRequest, which builds the body with buildRequest and the URL with getOperationUrl, then
 * hands both to the shared OndotVolleyHttpHandler along with a new ResponseRouter. The router
 * gives the caller the answer or error first, then passes an answer to DatabaseOperationNavigator,
 * which reports back through onOperationComplete. The handler itself holds only a logger. Tokens
 * come from the deployment configuration, and the session from the stored cookie, afresh on each
 * call.
 */
package com.beltera.mcs.api;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.api.connector.DatabaseOperationNavigator;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.http.OndotVolleyHttpHandler;
import com.beltera.mcs.interfaces.MCSApiResponseListener;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The card server's operations. Each builds its request (the caller's data with the
 * deployment's tokens, the device and the session) and sends it through OndotVolleyHttpHandler
 * to the server's base URL followed by the operation's name; the answer, or the error, goes to
 * the listener.
 */
public class MCSApiHandler {
    private static final String TAG = "MCSApiHandler";
    /**
     * These are reserved body keys. buildRequest writes them after the caller's data, so a caller
     * entry with the same name is replaced.
     */
    static final String KEY_APP_TOKEN = "appToken";
    static final String KEY_FI_TOKEN = "fiToken";
    static final String KEY_DEPLOYMENT_TOKEN = "deploymentToken";
    static final String KEY_DEVICE_ID = "deviceId";
    static final String KEY_SESSION_ID = "sessionId";
    static final String KEY_OPERATION = "operation";

    /**
     * Created lazily by getSharedInstance and kept for the life of the process.
     */
    private static MCSApiHandler sharedInstance;

    private final MCSLogger logger = new MCSLogger();

    /**
     * Synchronized so that two threads calling it first at the same moment cannot create two
     * shared instances.
     */
    public static synchronized MCSApiHandler getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new MCSApiHandler();
        }
        return sharedInstance;
    }

    /** The URL of an operation: the server's base URL, then the operation's name. */
    public static String getOperationUrl(Context context, String operation) {
        // A null base URL is treated as "", giving a relative URL such as "/getCardList".
        String baseUrl = OnDotAppUtils.getBaseUrl(context);
        if (baseUrl == null) {
            baseUrl = "";
        }
        // Exactly one slash joins the parts. A base of "B" and a base of "B/" both give
        // "B/getCardList". A base ending in "//" keeps both slashes.
        return baseUrl.endsWith("/") ? baseUrl + operation : baseUrl + "/" + operation;
    }

    /** The request an operation sends: the caller's data with the tokens, device and session. */
    public static Map<String, Object> buildRequest(Context context, String operation, Map<String, Object> data) {
        // A new map is built on each call, so the caller's map is not modified. Only its entries
        // are copied, and the values inside them are shared.
        Map<String, Object> request = new HashMap<>();
        if (data != null) {
            request.putAll(data);
        }
        // The configuration is read on every request, so a changed deployment takes effect on the
        // next call. Its getters are called directly, so a configuration must already be set.
        CardAppDeploymentConfiguration deployment = CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration();
        // The reserved keys are written after putAll, so they override caller data. For example,
        // data holding "operation":"x" still sends the wrapper's name.
        request.put(KEY_OPERATION, operation);
        request.put(KEY_APP_TOKEN, deployment.getAppToken());
        request.put(KEY_FI_TOKEN, deployment.getFiToken());
        request.put(KEY_DEPLOYMENT_TOKEN, deployment.getDeploymentToken());
        request.put(KEY_DEVICE_ID, OnDotApiUtils.getDeviceUniqueId(context));
        // sessionId is added only for a non-empty cookie, so before login the body lacks the key
        // rather than holding "". A caller-supplied sessionId therefore survives when no cookie is
        // stored.
        String session = OndotAuthObject.getOndotCookie(context);
        if (!TextUtils.isEmpty(session)) {
            request.put(KEY_SESSION_ID, session);
        }
        return request;
    }

    public void sendRequest(String operation, String actionData, Context context,
                             MCSApiResponseListener listener, Map<String, Object> data) {
        // The body and the URL are both derived from the same operation name, so the body's
        // operation field always matches the URL's last segment.
        Map<String, Object> request = buildRequest(context, operation, data);
        String url = getOperationUrl(context, operation);
        // Only the operation and URL are logged, never the body with its tokens.
        logger.debug(TAG, operation + " -> " + url);
        // The operation travels with the request so the HTTP layer and the router can tell which
        // call answered. actionData passes through untouched.
        OndotVolleyHttpHandler.getSharedInstance().httpPostJsonData(context, request, url, operation,
                actionData, new ResponseRouter(context, operation, listener));
    }

    /** Fetches an image (an asset file or a card image) into the card app's files. */
    public void getImageFromServer(String actionData, Context context, MCSApiResponseListener listener,
                                   String url, Map<String, Object> data) {
        // An image fetch skips buildRequest, so no tokens, device id or session are added here.
        // url is the full address the caller gives, and a null data becomes an empty map. The
        // router receives the URL as its operation name, so the database step sees the URL in that
        // role.
        OndotVolleyHttpHandler.getSharedInstance().httpImageData(context, data == null ? new HashMap<>() : data,
                url, actionData, new ResponseRouter(context, url, listener));
    }

    /** Hands the connector's outcome to the caller's listener, and the answer to the database
     * (DatabaseOperationNavigator), whose operation tells onOperationComplete when it is written. */
    static final class ResponseRouter implements ConnectorResponseListener {
        private final Context context;
        private final String operation;
        private final MCSApiResponseListener listener;

        /**
         * Each request gets its own router, holding that request's context, operation and
         * listener.
         */
        ResponseRouter(Context context, String operation, MCSApiResponseListener listener) {
            this.context = context;
            this.operation = operation;
            this.listener = listener;
        }

        @Override
        public void onResponse(Map<String, Object> params, Map<String, Object> response) {
            // The listener is optional; with null, the answer still reaches the database step
            // below.
            if (listener != null) {
                // The caller hears the answer before the database step starts, so the answer may
                // not be stored yet. Wait for onOperationComplete before reading it back.
                listener.onResponse(response);
            }
            // The router passes itself, so the database's completion call comes back to
            // onOperationComplete below. params are the request parameters as the connector
            // returns them.
            DatabaseOperationNavigator.getSharedInstance().insertIntoDatabase(context, params, response, operation, this);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // Errors go only to the listener, and nothing is written to the database.
            if (listener != null) {
                listener.onError(errorCode, errorMessage);
            }
        }

        @Override
        public void onOperationComplete(String completed) {
            // The completion string is forwarded as received, and it is dropped when there is no
            // listener.
            if (listener != null) {
                listener.onOperationComplete(completed);
            }
        }
    }

    /**
     * Every wrapper from here on sends its literal as both the body's operation field and the
     * URL's last segment. With a base of "B", this posts to "B/getClickToCallPhoneNumbers". The
     * literal must match the server's name exactly, while the method name can change freely.
     */
    public void getClickToCallPhoneNumbers(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getClickToCallPhoneNumbers", actionData, context, listener, data);
    }

    public void getAssets(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getAssets", actionData, context, listener, data);
    }

    public void getApplicationInfo(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getApplicationInfo", actionData, context, listener, data);
    }

    public void setApplicationInfo(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("setApplicationInfo", actionData, context, listener, data);
    }

    public void setUserLocation(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("setUserLocation", actionData, context, listener, data);
    }

    public void setUserInfo(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("setUserInfo", actionData, context, listener, data);
    }

    public void getUserInfo(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getUserInfo", actionData, context, listener, data);
    }

    public void setMessageRead(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("setMessageRead", actionData, context, listener, data);
    }

    public void getMessages(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getMessages", actionData, context, listener, data);
    }

    public void getSystemMessages(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getSystemMessages", actionData, context, listener, data);
    }

    public void manageSession(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        // Like every request, this carries the stored cookie as sessionId when one exists.
        sendRequest("manageSession", actionData, context, listener, data);
    }

    public void checkSession(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("checkSession", actionData, context, listener, data);
    }

    public void logout(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        // The stored cookie, if present, is still sent as sessionId with this request.
        sendRequest("logout", actionData, context, listener, data);
    }

    public void getLoginPage(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getLoginPage", actionData, context, listener, data);
    }

    public void getMultiStepLoginPage(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getMultiStepLoginPage", actionData, context, listener, data);
    }

    public void manageSingleSignOn(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("manageSingleSignOn", actionData, context, listener, data);
    }

    public void getCardList(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        // With a base of "B/", this posts to "B/getCardList", with the card fields taken from data
        // plus the reserved keys.
        sendRequest("getCardList", actionData, context, listener, data);
    }

    public void setCardPolicy(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        // The caller's policy fields pass through as given, except any key that clashes with a
        // reserved key.
        sendRequest("setCardPolicy", actionData, context, listener, data);
    }

    public void getAccountsList(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getAccountsList", actionData, context, listener, data);
    }

    /** Sends a card server operation named by the caller (the screens' controllers name theirs). */
    public void sendOperation(String operation, String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        // No check against known names is made. An empty name posts to the base URL plus "/", for
        // example "B/" for a base of "B".
        sendRequest(operation, actionData, context, listener, data);
    }

    public void getApiKeys(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getApiKeys", actionData, context, listener, data);
    }

    public void validateMergeProccesorUser(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        // The literal is sent exactly as spelled, so changing its spelling changes which server
        // operation is called.
        sendRequest("validateMergeProccesorUser", actionData, context, listener, data);
    }

    public void setTouchLoginEnable(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("setTouchLoginEnable", actionData, context, listener, data);
    }

    public void setTouchDisable(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("setTouchDisable", actionData, context, listener, data);
    }

    public void requestProvision(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("requestProvision", actionData, context, listener, data);
    }

    public void sendProvisionResult(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("sendProvisionResult", actionData, context, listener, data);
    }

    public void checkEligibilityAndGetToken(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("checkEligibilityAndGetToken", actionData, context, listener, data);
    }

    public void resendOTPToken(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("resendOTPToken", actionData, context, listener, data);
    }

    public void onboardPaypalProvisioning(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("onboardPaypalProvisioning", actionData, context, listener, data);
    }

    public void completePayPalProvisioning(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("completePayPalProvisioning", actionData, context, listener, data);
    }

    public void removePaypalAccount(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("removePaypalAccount", actionData, context, listener, data);
    }

    public void overrideCardTransaction(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("overrideCardTransaction", actionData, context, listener, data);
    }

    public void manageCofMerchant(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("manageCofMerchant", actionData, context, listener, data);
    }

    public void getMyMerchant(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getMyMerchant", actionData, context, listener, data);
    }

    public void getMerchantTransactions(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getMerchantTransactions", actionData, context, listener, data);
    }

    public void getSpendInsights(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getSpendInsights", actionData, context, listener, data);
    }

    public void getLocationClusters(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getLocationClusters", actionData, context, listener, data);
    }

    public void getFraudTransactions(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getFraudTransactions", actionData, context, listener, data);
    }

    public void invokeSSLUrl(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("invokeSSLUrl", actionData, context, listener, data);
    }

    public void invokeRewardsUrl(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("invokeRewardsUrl", actionData, context, listener, data);
    }

    public void getRewardsPoints(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getRewardsPoints", actionData, context, listener, data);
    }

    public void getUserChannels(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getUserChannels", actionData, context, listener, data);
    }

    public void getCustInfo(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getCustInfo", actionData, context, listener, data);
    }

    public void getSubscriberSummary(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getSubscriberSummary", actionData, context, listener, data);
    }

    public void getSubscriberRefresh(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getSubscriberRefresh", actionData, context, listener, data);
    }

    public void getPaymentProfile(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getPaymentProfile", actionData, context, listener, data);
    }

    public void getCreditChoiceSaml(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getCreditChoiceSaml", actionData, context, listener, data);
    }

    public void checkAPSOffer(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("checkAPSOffer", actionData, context, listener, data);
    }

    public void getCreditScore(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getCreditScore", actionData, context, listener, data);
    }

    public void getProvisioningStatus(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getProvisioningStatus", actionData, context, listener, data);
    }

    public void getTransactions(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getTransactions", actionData, context, listener, data);
    }

    public void getTransactionDetails(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getTransactionDetails", actionData, context, listener, data);
    }

    public void handleInAppProvisioningState(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("handleInAppProvisioningState", actionData, context, listener, data);
    }

    /**
     * The V2 suffix is part of the operation name itself, not a separate version field in the
     * body.
     */
    public void getUserRegistrationContentV2(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("getUserRegistrationContentV2", actionData, context, listener, data);
    }

    public void addUsersCard(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("addUsersCard", actionData, context, listener, data);
    }

    public void resetRegistrationState(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("resetRegistrationState", actionData, context, listener, data);
    }

    public void inAppProvisionResendOtpToken(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("inAppProvisionResendOtpToken", actionData, context, listener, data);
    }

    /**
     * This is a separate operation name from resetRegistrationState, so the two reach different
     * server operations.
     */
    public void inAppProvisionResetRegistrationState(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("inAppProvisionResetRegistrationState", actionData, context, listener, data);
    }

    public void activateUser(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("activateUser", actionData, context, listener, data);
    }

    public void viewDigitalCard(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        sendRequest("viewDigitalCard", actionData, context, listener, data);
    }

    public void forgotUsername(String actionData, Context context, MCSApiResponseListener listener, Map<String, Object> data) {
        // This goes with the tokens and device id like any other operation. sessionId is included
        // only if a cookie is already stored.
        sendRequest("forgotUsername", actionData, context, listener, data);
    }
}
