package conditioneditor;

import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionLink;

/**
 * The editor of an alert's condition (PushNotificationConditionEditorFragment). The alerts list
 * opens and closes it under the names openConditionEditor / closeConditionEditor.
 */
public interface ConditionEditorView {

    void showEditor(SubscriptionLink subscriptionLink);

    /** Takes what was typed (when it differs) and closes. */
    void closeEditor();

    default void openConditionEditor(SubscriptionLink subscriptionLink) {
        showEditor(subscriptionLink);
    }

    default void closeConditionEditor() {
        closeEditor();
    }
}
