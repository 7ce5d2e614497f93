package presenters;

import android.app.Activity;

import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionLink;

import java.util.List;

import listeners.SubscriptionUpdateListener;

/**
 * What the alerts screen asks of its presenter (SubscriptionPresenter): the accounts and their
 * alerts, loaded from and saved to the alerts service.
 */
public interface SubscriptionTexts {

    void setListener(SubscriptionUpdateListener listener);

    /** Loads the accounts' alerts (the signed-in user's accounts, or the TIN chosen for alerts). */
    void loadAccounts(Activity activity);

    /** Whether the alerts are loaded and no save is on its way. */
    boolean isSynchronized();

    /** The screen went away: the listener is told nothing more until it is set again. */
    void stop();

    /** Forgets the accounts and their alerts. */
    void clear();

    List<Account> getAccounts();

    /** The account's alerts, one per kind offered for it (copies the screen may change). */
    List<SubscriptionLink> getSubscriptionLinks(Account account);

    /** Sends changed alerts to the alerts service. */
    void saveSubscriptions(List<SubscriptionLink> links);
}
