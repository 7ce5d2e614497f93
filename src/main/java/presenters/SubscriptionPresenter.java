package presenters;

import android.app.Activity;
import android.content.Context;

import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.subscription.EventTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionLink;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;
import com.banking.core.commands.GetAlertSubscriptionsCommand;
import com.banking.core.commands.SaveAlertSubscriptionsCommand;
import com.banking.core.models.response.AlertSubscriptionsModel;
import com.banking.core.models.response.ErrorResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import listeners.SubscriptionUpdateListener;
import session.AppSession;

/**
 * Loads the alerts of the user's accounts from the alerts service and saves the user's changes.
 * It keeps the alerts as the service last gave them; the screen gets copies. A save's answer
 * updates each alert sent: saved (its id, push state and condition as the service wrote it),
 * refused (its condition: the service switches its push off, and the reason is the error the
 * screen shows) or gone (its account closed).
 */
public class SubscriptionPresenter implements SubscriptionTexts,
        GetAlertSubscriptionsCommand.CommandCallback, SaveAlertSubscriptionsCommand.CommandCallback {

    private SubscriptionUpdateListener listener;
    private Context context;
    private final List<Account> accounts = new ArrayList<>();
    /** The alerts as the service last gave them, by account identifier. */
    private final Map<String, List<SubscriptionLink>> links = new LinkedHashMap<>();
    private boolean loaded;
    private boolean loading;
    private boolean saving;
    private boolean stopped;
    private String errorMessage;

    @Override
    public void setListener(SubscriptionUpdateListener listener) {
        this.listener = listener;
        this.stopped = false;
    }

    @Override
    public void loadAccounts(Activity activity) {
        if (activity == null || loading) {
            return;
        }
        context = activity.getApplicationContext();
        stopped = false;
        List<Account> current = accountsFromSession();
        if (loaded && current.equals(accounts)) {
            if (listener != null) {
                listener.onNoAccountChanges();
            }
            return;
        }
        accounts.clear();
        accounts.addAll(current);
        loaded = false;
        if (accounts.isEmpty()) {
            links.clear();
            loaded = true;
            if (listener != null) {
                listener.onSubscriptionsLoaded();
            }
            return;
        }
        loading = true;
        if (listener != null) {
            listener.requestProgress();
        }
        new GetAlertSubscriptionsCommand(context, this).execute();
    }

    /** The accounts alerts are offered for: the TIN chosen for alerts in TIN mode, else the user's. */
    private static List<Account> accountsFromSession() {
        AppSession session = AppSession.getInstance();
        List<Account> found = null;
        if (session.isTinMode()) {
            TINAccount tin = session.getTinAccounts().getSelectedTINAccountForPushNotification();
            found = tin != null ? tin.getAccounts() : null;
        } else {
            AccountDetailsDataContainer container = (AccountDetailsDataContainer) session
                    .getDataContainer(AccountDetailsDataContainer.class.getName());
            found = container != null ? container.getList() : null;
        }
        return found != null ? new ArrayList<>(found) : new ArrayList<>();
    }

    @Override
    public void onAlertSubscriptionsLoaded(AlertSubscriptionsModel data) {
        loading = false;
        links.clear();
        for (Account account : accounts) {
            List<SubscriptionLink> accountLinks = new ArrayList<>();
            for (EventTypeEnum type : EventTypeEnum.values()) {
                if (type.appliesTo(account.getAccountType())) {
                    accountLinks.add(linkOf(account.getAcctIdentifier(), type, find(data.getSubscriptions(),
                            account.getAcctIdentifier(), type)));
                }
            }
            links.put(account.getAcctIdentifier(), accountLinks);
        }
        loaded = true;
        if (!stopped && listener != null) {
            listener.onSubscriptionsLoaded();
            listener.onLinksSynchronized();
        }
    }

    @Override
    public void onAlertSubscriptionsError(ErrorResponse error) {
        loading = false;
        errorMessage = error != null ? error.getMessage() : null;
        if (!stopped && listener != null) {
            listener.onSubscriptionsError();
        }
    }

    private static AlertSubscriptionsModel.AlertSubscription find(List<AlertSubscriptionsModel.AlertSubscription> list,
                                                                  String accountId, EventTypeEnum type) {
        for (AlertSubscriptionsModel.AlertSubscription subscription : list) {
            if (accountId != null && accountId.equals(subscription.accountId)
                    && type == EventTypeEnum.fromString(subscription.eventType)) {
                return subscription;
            }
        }
        return null;
    }

    private static SubscriptionLink linkOf(String accountId, EventTypeEnum type,
                                           AlertSubscriptionsModel.AlertSubscription subscription) {
        return subscription == null ? new SubscriptionLink(accountId, type, null, false, "")
                : new SubscriptionLink(accountId, type, subscription.subscriptionId, subscription.pushOn,
                        subscription.condition);
    }

    @Override
    public boolean isSynchronized() {
        return loaded && !saving;
    }

    @Override
    public void stop() {
        stopped = true;
    }

    @Override
    public void clear() {
        accounts.clear();
        links.clear();
        loaded = false;
    }

    @Override
    public List<Account> getAccounts() {
        return accounts;
    }

    @Override
    public List<SubscriptionLink> getSubscriptionLinks(Account account) {
        List<SubscriptionLink> copies = new ArrayList<>();
        List<SubscriptionLink> accountLinks = links.get(account.getAcctIdentifier());
        if (accountLinks != null) {
            for (SubscriptionLink link : accountLinks) {
                copies.add(new SubscriptionLink(link));
            }
        }
        return copies;
    }

    @Override
    public void saveSubscriptions(List<SubscriptionLink> toSave) {
        if (toSave.isEmpty() || context == null) {
            return;
        }
        saving = true;
        new SaveAlertSubscriptionsCommand(context, new ArrayList<>(toSave), this).execute();
    }

    @Override
    public void onAlertSubscriptionsSaved(AlertSubscriptionsModel data) {
        saving = false;
        boolean refused = false;
        for (AlertSubscriptionsModel.SaveResult result : data.getResults()) {
            EventTypeEnum type = EventTypeEnum.fromString(result.eventType);
            SubscriptionLink stored = storedLink(result.accountId, type);
            if (stored == null) {
                continue;
            }
            if ("NOT_FOUND".equals(result.status)) {
                links.get(result.accountId).remove(stored);
                if (stored.getSubscriptionId() != null && !stopped && listener != null) {
                    listener.onSubscriptionRemoved(stored.getSubscriptionId());
                }
                continue;
            }
            String before = stored.getSubscriptionCondition().getEditorValue();
            apply(stored, result.subscription);
            if (stopped || listener == null) {
                continue;
            }
            if ("REFUSED".equals(result.status)) {
                refused = true;
                errorMessage = result.errorMessage;
                listener.onPushDisabled(type, result.accountId);
                listener.onLinkPostfixUpdated(new SubscriptionLink(stored));
            } else {
                listener.onLinkStateUpdated(new SubscriptionLink(stored));
                if (!before.equals(stored.getSubscriptionCondition().getEditorValue())) {
                    listener.onLinkPostfixUpdated(new SubscriptionLink(stored));
                }
            }
        }
        if (!stopped && listener != null) {
            listener.onLinksSynchronized();
            listener.onNoAccountChanges();
            if (refused) {
                listener.onSubscriptionsError();
            }
        }
    }

    /** The save failed as a whole: the alerts sent go back to how the service has them. */
    @Override
    public void onAlertSubscriptionsSaveError(ErrorResponse error) {
        saving = false;
        errorMessage = error != null ? error.getMessage() : null;
        if (stopped || listener == null) {
            return;
        }
        for (List<SubscriptionLink> accountLinks : links.values()) {
            for (SubscriptionLink stored : accountLinks) {
                listener.onLinkPostfixUpdated(new SubscriptionLink(stored));
            }
        }
        listener.onNoAccountChanges();
        listener.onSubscriptionsError();
    }

    private SubscriptionLink storedLink(String accountId, EventTypeEnum type) {
        List<SubscriptionLink> accountLinks = accountId != null ? links.get(accountId) : null;
        if (accountLinks != null && type != null) {
            for (SubscriptionLink link : accountLinks) {
                if (link.getEventType() == type) {
                    return link;
                }
            }
        }
        return null;
    }

    private static void apply(SubscriptionLink link, AlertSubscriptionsModel.AlertSubscription subscription) {
        if (subscription == null) {
            link.setSubscriptionId(null);
            link.setPushOn(false);
            return;
        }
        link.setSubscriptionId(subscription.subscriptionId);
        link.setPushOn(subscription.pushOn);
        link.getSubscriptionCondition().setEditorValue(subscription.condition);
    }

    /** The alerts service's reason of the last failure, or null when it gave none. */
    public String getErrorMessage() {
        return errorMessage;
    }

    /** Whether the alerts were loaded at least once. */
    public boolean isLoaded() {
        return loaded;
    }
}
