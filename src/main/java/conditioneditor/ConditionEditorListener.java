package conditioneditor;

import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionLink;

/** Told how the condition editor closed: with a new value, or with none. */
public interface ConditionEditorListener {

    void onConditionChanged(SubscriptionLink subscriptionLink);

    void onConditionUnchanged(SubscriptionLink subscriptionLink);
}
