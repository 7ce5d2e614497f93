package session;

import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signed-in session: who is signed in, the requests waiting for the network service and the
 * listeners waiting for their answers, and the data containers the answers fill.
 * f9.AppSession is the same class under another name.
 */
public class AppSession {

    private static AppSession instance;

    private final Map<Long, BaseInfoObj> requests = new ConcurrentHashMap<>();
    private final Map<Long, NetworkEventListener> listeners = new ConcurrentHashMap<>();
    private final Map<String, Object> dataContainers = new ConcurrentHashMap<>();
    private volatile boolean loggedIn;
    private boolean forceLogout;
    private boolean widgetMode;
    private String userId = "";
    private String userRole = "";
    private int requestType;
    private boolean rememberDevice;

    public static AppSession getSession() {
        return getInstance();
    }

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    public static AppSession get() {
        return getInstance();
    }

    // Settings and linked profiles (bank settings): the user's profile (business or personal),
    // the profile linked to it and the switch between the two, remember-device, and the screens
    // that listen for a logout.

    /** Hears a logout (arg1 2005 when the session ended) while registered. */
    public interface LogoutListener {
        void onLogoutMessage(android.os.Message message);
    }

    private final Map<Long, LogoutListener> logoutListeners = new ConcurrentHashMap<>();
    private final Map<String, String> headerMap = new ConcurrentHashMap<>();
    private boolean legacyUiForced;
    private boolean businessProfile;
    private boolean switchInitiated;
    private boolean switchedProfile;
    private boolean switchingProfile;
    private boolean profileSwitchInProgress;
    private boolean logoutTarget;
    private boolean authRequired;
    private boolean tokenPresent;
    private String originalProfileName;
    private String originalProfileType;
    private String linkedProfileName;
    private String linkedProfileType;
    private String lastLogin;

    public void registerLogoutListener(long id, LogoutListener listener) {
        logoutListeners.put(id, listener);
    }

    public void unregisterLogoutListener(long id) {
        logoutListeners.remove(id);
    }

    /** Tells every registered screen that the session ended (arg1 2005). */
    public void notifyLogout() {
        for (LogoutListener listener : logoutListeners.values()) {
            android.os.Message message = android.os.Message.obtain();
            message.arg1 = 2005;
            listener.onLogoutMessage(message);
        }
    }

    /** The headers every request of the session carries. */
    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public void setAccessToken(String token) {
        com.banking.bankinglibrary.utils.AccessTokenHandler.setAccessToken(token);
    }

    public void setTokenPresent(boolean tokenPresent) {
        this.tokenPresent = tokenPresent;
    }

    public boolean isTokenPresent() {
        return tokenPresent;
    }

    public boolean isLegacyUiForced() {
        return legacyUiForced;
    }

    public void setLegacyUiForced(boolean legacyUiForced) {
        this.legacyUiForced = legacyUiForced;
    }

    public boolean isBusinessProfile() {
        return businessProfile;
    }

    public void setBusinessMode(boolean businessProfile) {
        this.businessProfile = businessProfile;
    }

    public boolean isRememberDevice() {
        return rememberDevice;
    }

    public void setRememberDevice(boolean rememberDevice) {
        this.rememberDevice = rememberDevice;
    }

    /** Biometric sign-in can be turned on only on a remembered device. */
    public boolean isFingerPrintEnrollmentAllowed() {
        return rememberDevice;
    }

    public boolean isSwitchInitiated() {
        return switchInitiated;
    }

    public void setSwitchInitiated(boolean switchInitiated) {
        this.switchInitiated = switchInitiated;
    }

    public boolean isSwitchedProfile() {
        return switchedProfile;
    }

    public void setSwitchedProfile(boolean switchedProfile) {
        this.switchedProfile = switchedProfile;
    }

    public boolean isSwitchingProfile() {
        return switchingProfile;
    }

    public void setSwitchingProfile(boolean switchingProfile) {
        this.switchingProfile = switchingProfile;
    }

    public boolean isProfileSwitchInProgress() {
        return profileSwitchInProgress;
    }

    public void setProfileSwitchInProgress(boolean profileSwitchInProgress) {
        this.profileSwitchInProgress = profileSwitchInProgress;
    }

    /** The logout under way signs out the profile being linked, not the user. */
    public boolean isLogoutTarget() {
        return logoutTarget;
    }

    public void setLogoutTarget(boolean logoutTarget) {
        this.logoutTarget = logoutTarget;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    public void setAuthRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public String getOriginalProfileName() {
        return originalProfileName;
    }

    public void setOriginalProfileName(String originalProfileName) {
        this.originalProfileName = originalProfileName;
    }

    public String getOriginalProfileType() {
        return originalProfileType;
    }

    public void setOriginalProfileType(String originalProfileType) {
        this.originalProfileType = originalProfileType;
    }

    public String getLinkedProfileName() {
        return linkedProfileName;
    }

    public void setLinkedProfileName(String linkedProfileName) {
        this.linkedProfileName = linkedProfileName;
    }

    public String getLinkedProfileType() {
        return linkedProfileType;
    }

    public void setLinkedProfileType(String linkedProfileType) {
        this.linkedProfileType = linkedProfileType;
    }

    /** The user's last sign-in, as the server sends it (yyyy-MM-dd). */
    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
        showLastLogin = lastLogin != null;
    }

    /** Drops the whole session, the profile details and the switch state with it. */
    public void clear() {
        clearSession();
        logoutListeners.clear();
        headerMap.clear();
        switchInitiated = false;
        switchedProfile = false;
        switchingProfile = false;
        profileSwitchInProgress = false;
        logoutTarget = false;
        authRequired = false;
        tokenPresent = false;
        originalProfileName = null;
        originalProfileType = null;
        linkedProfileName = null;
        linkedProfileType = null;
        lastLogin = null;
        showLastLogin = false;
        linkedProfileFiCustomerId = null;
        linkedProfileConsumerKey = null;
        linkedProfileConsumerSecret = null;
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isForceLogout() {
        return forceLogout;
    }

    public void setForceLogout(boolean forceLogout) {
        this.forceLogout = forceLogout;
    }

    public boolean isWidgetMode() {
        return widgetMode;
    }

    public void setWidgetMode(boolean widgetMode) {
        this.widgetMode = widgetMode;
    }

    /** The preference store of the program's earlier versions, read once to carry its settings over. */
    public String getOldStoreFileName() {
        return "IFSPreferences";
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
        lastRequestType = requestType != 0 ? requestType : lastRequestType;
    }

    public void putRequest(BaseInfoObj request, long requestId) {
        requests.put(requestId, request);
    }

    /** Hands the request to the network service once; it is then forgotten. */
    public BaseInfoObj takeRequest(long requestId) {
        return requests.remove(requestId);
    }

    public void registerListener(long requestId, NetworkEventListener listener) {
        listeners.put(requestId, listener);
    }

    public NetworkEventListener getListener(long requestId) {
        return listeners.get(requestId);
    }

    public void removeListener(long requestId) {
        listeners.remove(requestId);
    }

    public Object getDataContainer(String name) {
        return dataContainers.get(name);
    }

    public void setDataContainer(String name, Object container) {
        dataContainers.put(name, container);
    }

    public void removeDataContainer(String name) {
        dataContainers.remove(name);
    }

    /** The screen in front that background services report to (such as LocationService). */
    private Object activeListener;

    public void setActiveListener(Object listener) {
        activeListener = listener;
    }

    public Object getActiveListener() {
        return activeListener;
    }

    /** Whether back navigation is handled by the program's navigation rather than each screen. */
    public boolean isNavigationManaged() {
        return false;
    }

    private int currentCommandId;
    private boolean fdicEnabled;

    /** The command of the command path that runs now (1003 transaction history ...). */
    public int getCurrentCommandId() {
        return currentCommandId;
    }

    public void setCurrentCommandId(int currentCommandId) {
        this.currentCommandId = currentCommandId;
        this.requestType = currentCommandId;
    }

    /** Keeps a data container under its class name. */
    public void putDataContainer(Object container) {
        dataContainers.put(container.getClass().getName(), container);
    }

    public boolean isFdicEnabled() {
        return fdicEnabled;
    }

    public Object getData(String name) {
        return getDataContainer(name);
    }

    /** A response kept for the next screen (the transfer's confirmation), by its class name. */
    public Object getCachedResponse(String name) {
        return getDataContainer(name);
    }

    public void putData(Object container) {
        putDataContainer(container);
    }

    public void removeData(String name) {
        removeDataContainer(name);
    }

    // Profile linking: whether a personal profile was just linked, whether this device can link
    // profiles, whether the user's profile is linked, and a logout the linking asked for.
    private boolean didLinkPersonalProfile;
    private boolean logOut;
    private boolean deviceSupported;
    private boolean profileLinked;

    public boolean getDidLinkPersonalProfile() {
        return didLinkPersonalProfile;
    }

    public void setDidLinkPersonalProfile(boolean didLinkPersonalProfile) {
        this.didLinkPersonalProfile = didLinkPersonalProfile;
    }

    public boolean isLogOut() {
        return logOut;
    }

    public void setLogOut(boolean logOut) {
        this.logOut = logOut;
    }

    public boolean isDeviceSupported() {
        return deviceSupported;
    }

    public void setDeviceSupported(boolean deviceSupported) {
        this.deviceSupported = deviceSupported;
    }

    public boolean isProfileLinked() {
        return profileLinked;
    }

    public void setProfileLinked(boolean profileLinked) {
        this.profileLinked = profileLinked;
    }

    /** The out-of-band screens' names: the cached container, the error, the request answered. */
    public Object getCachedObject(String name) {
        return getDataContainer(name);
    }

    public com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer getErrorDataContainer(int requestType) {
        return getError(requestType);
    }

    public int getRequestId() {
        return getRequestType();
    }

    /** The screen that waits for an out-of-band check's status, under its key; null forgets it. */
    public void registerPollListener(long key, listeners.PollStatusListener listener) {
        setPollListener(key, listener);
    }

    /** The error the server sent for the request type, or null. */
    public com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer getError(int requestType) {
        return com.banking.bankinglibrary.activities.fragment.ServiceManager.getInstance().getErrorDataContainer(requestType);
    }

    /** The bank's id of the signed-in customer. */
    public String getCustomerId() {
        return userId;
    }

    /** Some customers may send recipients more than the per-transfer limit. */
    public boolean isTransferLimitExempt() {
        return false;
    }

    /** The business user's TINs and the accounts under each; null for a retail user. */
    public com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer getTinAccountsDataContainer() {
        return (com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer)
                dataContainers.get(com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer.class.getName());
    }

    public com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer getAccounts() {
        return getTinAccountsDataContainer();
    }

    /** A business user with several tax ids: mobile deposit starts with choosing one. */
    public boolean isBmaUser() {
        return hasTinAccounts();
    }

    /** The mobile deposit accounts and limit, once RDCGetRemoteDepositsInfoObj has answered. */
    public com.banking.bankinglibrary.model.datacontainer.RDC.RDCDataContainer getRdcDataContainer() {
        return (com.banking.bankinglibrary.model.datacontainer.RDC.RDCDataContainer)
                getDataContainer(com.banking.bankinglibrary.model.datacontainer.RDC.RDCDataContainer.class.getName());
    }

    /** Whether a signed-in session is open (the card hub asks for its session only then). */
    public boolean hasActiveSession() {
        return isLoggedIn() && com.banking.bankinglibrary.utils.AccessTokenHandler.getAccessToken() != null;
    }

    public boolean hasTinAccounts() {
        return getTinAccountsDataContainer() != null;
    }

    /** The alerts screen's names: the TINs, and whether the user works by TIN (a business user with TINs). */
    public com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer getTinAccounts() {
        return getTinAccountsDataContainer();
    }

    public boolean isTinMode() {
        return hasTinAccounts();
    }

    /** Forgets the signed-in user and everything the session holds. */
    public void clearSession() {
        requests.clear();
        listeners.clear();
        dataContainers.clear();
        pollListeners.clear();
        responses.clear();
        loggedIn = false;
        forceLogout = false;
        userId = "";
        userRole = "";
        userList = null;
        productUserGuid = null;
        accessCodeResponse = null;
        resetPasswordResponse = null;
        navigation.NavigationManager.INSTANCE.clearFlow();
    }

    // Second sign-in factor: the screen that waits for a request's status, by request type (or
    // by the key a waiting screen registers under), and the last answer of each request type.
    private final java.util.Map<Long, listeners.PollStatusListener> pollListeners = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Map<Integer, Object> responses = new java.util.concurrent.ConcurrentHashMap<>();

    public void setPollListener(long key, listeners.PollStatusListener listener) {
        if (listener == null) {
            pollListeners.remove(key);
        } else {
            pollListeners.put(key, listener);
        }
    }

    public listeners.PollStatusListener getPollListener(long key) {
        return pollListeners.get(key);
    }

    /** The last answer of a request type (a status the program polls for); null clears it. */
    public void setResponse(int requestType, Object response) {
        if (response == null) {
            responses.remove(requestType);
        } else {
            responses.put(requestType, response);
        }
    }

    public Object getResponse(int requestType) {
        return responses.get(requestType);
    }

    // Scheduled transfers: the request answered last, and the user's scheduled transfers.
    public static AppSession instance() {
        return getInstance();
    }

    /** The request or command that ran last (its type), as the screens check their answers. */
    public int currentRequest() {
        return getRequestType();
    }

    public int getLastMessageType() {
        return getRequestType();
    }

    public void setSubscriptions(com.banking.bankinglibrary.model.datacontainer.subscription.Subscriptions subscriptions) {
        putDataContainer(subscriptions);
    }

    public Object get(String name) {
        return getDataContainer(name);
    }

    public void remove(String name) {
        removeDataContainer(name);
    }

    // The scheduled transfer screen's names: the request waiting for its answer, the error kept
    // under a request type, the subscription just saved.
    public int getPendingRequestId() {
        return getRequestType();
    }

    public Object getObject(String name) {
        return getDataContainer(name);
    }

    public void removeObject(String name) {
        removeDataContainer(name);
    }

    public void saveSubscription(com.banking.bankinglibrary.model.datacontainer.subscription.Subscription subscription) {
        putDataContainer(subscription);
    }

    // Bill pay: the names its screens read the session's current request and errors by.
    public static AppSession getCurrent() {
        return getInstance();
    }

    /** The type of the request whose answer is being handled. */
    public int getActionCode() {
        return getRequestType();
    }

    public static AppSession current() {
        return getInstance();
    }

    /** The error the server gave for a request, or an empty one when it gave none (no network, say). */
    public com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer errorDataFor(int requestType) {
        com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer error = getError(requestType);
        return error != null ? error : new com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer();
    }

    public com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer getErrorData(int requestType) {
        return getError(requestType);
    }

    public com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer getErrorContainer(int requestType) {
        return getError(requestType);
    }

    /** The mobile deposit session's id; this server needs none (the signed-in session is it). */
    public String getRdcSessionId() {
        return null;
    }

    /** A stored answer of the server, by its container's class name (the RDC screens' name for getDataContainer). */
    public Object getContainer(String name) {
        return getDataContainer(name);
    }

    /** Whether the mobile deposit's error page (the server's XHTML) is shown on the deposit screen. */
    public boolean isErrorPageEnabled() {
        return config.ConfigLoader.getConfiguration(
                com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration.class).isFeatureEnabled("rdcErrorPage");
    }

    /** A screen's request of the type is answered (the disclosure screen's name). */
    public void onRequestCompleted(int requestType) {
        clearPendingRequest(requestType);
    }

    /** The request of the type is answered: it is no longer the current one. */
    public void clearPendingRequest(int requestType) {
        if (getRequestType() == requestType) {
            setRequestType(0);
        }
    }

    // Bank people: user access (the users a business user administers).
    private java.util.List<com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration.User> userList;
    private com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration.AccessCodeResponse accessCodeResponse;
    private com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration.ResetPasswordResponse resetPasswordResponse;

    public java.util.List<com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration.User> getUserList() {
        return userList;
    }

    public void setUserList(java.util.List<com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration.User> users) {
        userList = users;
    }

    public com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration.AccessCodeResponse getAccessCodeResponse() {
        return accessCodeResponse;
    }

    public void setAccessCodeResponse(com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration.AccessCodeResponse response) {
        accessCodeResponse = response;
    }

    public com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration.ResetPasswordResponse getResetPasswordResponse() {
        return resetPasswordResponse;
    }

    public void setResetPasswordResponse(com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration.ResetPasswordResponse response) {
        resetPasswordResponse = response;
    }

    /** The FI's id of the signed-in customer. */
    public String getFiCustomerId() {
        return getCustomerId();
    }

    /** The type of the request whose answer is being handled (the automatic payments screen's name). */
    public int getRequestCode() {
        return getRequestType();
    }

    // The business transfer form's names.

    /** The business user's TINs (see getTinAccountsDataContainer). */
    public com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer getTinAccountsContainer() {
        return getTinAccountsDataContainer();
    }

    /** The type of the request or command whose answer is being handled. */
    public int getResponseCode() {
        return getRequestType();
    }

    /** Keeps an answer under its class's name. */
    public void setDataContainer(Object container) {
        putDataContainer(container);
    }

    // The linking of a profile (ProfileLinkingDisclosureFragment): the FI customer id of the
    // profile to link, the device key and secret of the linked profile's sign-in, whether a link
    // waits, and the screens that hear the next sign-in.

    private String linkedProfileFiCustomerId;
    private String linkedProfileConsumerKey;
    private String linkedProfileConsumerSecret;

    public String getLinkedProfileConsumerKey() {
        return linkedProfileConsumerKey;
    }

    public String getLinkedProfileConsumerSecret() {
        return linkedProfileConsumerSecret;
    }

    public void setLinkedProfileCredentials(String consumerKey, String consumerSecret) {
        this.linkedProfileConsumerKey = consumerKey;
        this.linkedProfileConsumerSecret = consumerSecret;
    }
    private boolean linkingPending;
    private final Map<String, Object> loginListeners = new ConcurrentHashMap<>();

    public String getLinkedProfileFiCustomerId() {
        return linkedProfileFiCustomerId;
    }

    public void setLinkedProfileFiCustomerId(String linkedProfileFiCustomerId) {
        this.linkedProfileFiCustomerId = linkedProfileFiCustomerId;
    }

    public boolean isLinkingPending() {
        return linkingPending;
    }

    public void setLinkingPending(boolean linkingPending) {
        this.linkingPending = linkingPending;
    }

    public void setUserLoggedIn(boolean loggedIn) {
        setLoggedIn(loggedIn);
    }

    /** The session's id at the bank: the signed-in user's. */
    public String getAuthId() {
        return getUserId();
    }

    public void setLoginListener(String tag, Object listener) {
        loginListeners.put(tag, listener);
    }

    public Object getLoginListener(String tag) {
        return loginListeners.get(tag);
    }

    // The accounts screen (AccountDetailsFragment): the account chosen, the TIN whose accounts show,
    // the last sign-in's toast and the requests answered.

    private int lastRequestType;
    private int selectedAccountIndex;
    private String productUserGuid;
    private boolean sessionRedirectPending;
    private boolean showLastLogin;

    /** The type of the last request sent or answered; unlike getRequestType it stays once handled. */
    public int getLastRequestType() {
        return lastRequestType;
    }

    public int getSelectedAccountIndex() {
        return selectedAccountIndex;
    }

    public void setSelectedAccountIndex(int selectedAccountIndex) {
        this.selectedAccountIndex = selectedAccountIndex;
    }

    /** A business user with TINs chooses the TIN whose accounts show. */
    public boolean isTinSelectionEnabled() {
        return isTinMode();
    }

    /** The TIN chosen (its product user guid): the accounts asked for are its own. */
    public void setProductUserGuid(String productUserGuid) {
        this.productUserGuid = productUserGuid;
    }

    /** The customer whose accounts are asked for: the TIN chosen, else the signed-in customer. */
    public String getFICustomerId() {
        return productUserGuid != null ? productUserGuid : getFiCustomerId();
    }

    public String getAnalyticsUserId() {
        return productUserGuid != null ? productUserGuid : getUserId();
    }

    /** Whether the accounts screen is to hand the user on (SessionRedirector) when it shows again. */
    public boolean isSessionRedirectPending() {
        return sessionRedirectPending;
    }

    public void setSessionRedirectPending(boolean sessionRedirectPending) {
        this.sessionRedirectPending = sessionRedirectPending;
    }

    /** The accounts list shows loans and cards beside the deposit accounts. */
    public boolean shouldShowNonDepositAccounts() {
        return true;
    }

    /** Whether the last sign-in's date is yet to be shown (once per sign-in). */
    public boolean shouldShowLastLogin() {
        return showLastLogin;
    }

    public void setShowLastLogin(boolean showLastLogin) {
        this.showLastLogin = showLastLogin;
    }

    public String getLastLoginDate() {
        return getLastLogin();
    }

    /** 0 when no one is signed in, 1 when a user is. */
    public int getLoginMode() {
        return isLoggedIn() ? 1 : 0;
    }

    /**
     * After the delay the sign-in is complete for the screen (onLoginComplete), while a user is
     * signed in and the screen is still shown.
     */
    public void startRefreshTimer(long delayMillis, x7.LoginCallbacks callbacks) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            boolean gone = callbacks instanceof androidx.fragment.app.Fragment
                    && !((androidx.fragment.app.Fragment) callbacks).isAdded();
            if (isLoggedIn() && !gone) {
                callbacks.onLoginComplete();
            }
        }, delayMillis);
    }

    // The unified accounts summary (React Native): the customer and the settings it is handed.
    // The sign-in answer carries none of them, so they keep these values.
    private final CustomerData customerData = new CustomerData();
    private boolean uasToggleOn;
    private String preLoginConfig;
    private String postLoginConfig;
    private String exchangeToken;

    public CustomerData getCustomerData() {
        return customerData;
    }

    public boolean isUasToggleOn() {
        return uasToggleOn;
    }

    public String getPreLoginConfig() {
        return preLoginConfig;
    }

    public String getPostLoginConfig() {
        return postLoginConfig;
    }

    public String getExchangeToken() {
        return exchangeToken;
    }
}
