package listeners;

import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionLink;

/** What the alerts list's rows tell the alerts screen, and the condition editor's end. */
public interface SubscriptionLinkListener {

    /** The user switched an alert on or off (or its condition changed): it is to be saved. */
    void onLinkChanged(SubscriptionLink link);

    /** The user tapped an alert's condition to edit it. */
    void onConditionEditorOpened(SubscriptionLink link);

    void onConditionEditorSaved(SubscriptionLink link);

    void onConditionEditorCancelled(SubscriptionLink link);
}
