package listeners;

import com.banking.bankinglibrary.model.datacontainer.subscription.EventTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionLink;

/**
 * What the alert subscriptions' presenter tells its screen. It may call from any thread; the
 * screen hands each call to its main-thread handler.
 */
public interface SubscriptionUpdateListener {

    /** The accounts' alerts are loaded. */
    void onSubscriptionsLoaded();

    /** The links on the screen match the service's again (after a load or a save). */
    void onLinksSynchronized();

    /** Loading or saving failed as a whole. */
    void onSubscriptionsError();

    /** The accounts did not change since the last load: nothing was reloaded. */
    void onNoAccountChanges();

    /** There is nothing the screen can change: it closes. */
    void onNoLinkUpdates();

    /** A link was saved: its subscription id or push state changed. */
    void onLinkStateUpdated(SubscriptionLink link);

    /** A link was saved and the service rewrote its condition (as "1,250.50"). */
    void onLinkPostfixUpdated(SubscriptionLink link);

    /** The service keeps the link's push off. */
    void onLinkPushDisabled(SubscriptionLink link);

    /** The service refused the condition of an alert: its push goes off. */
    void onPushDisabled(EventTypeEnum event, String accId);

    /** The subscription is gone (its account closed). */
    void onSubscriptionRemoved(String id);

    /** The presenter works: the screen shows its progress. */
    void requestProgress();
}
