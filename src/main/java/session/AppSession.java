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

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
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
        return com.banking.bankinglibrary.utils.Utils.isFeatureEnabled("rdcErrorPage");
    }

    /** The request of the type is answered: it is no longer the current one. */
    public void clearPendingRequest(int requestType) {
        if (getRequestType() == requestType) {
            setRequestType(0);
        }
    }
}
