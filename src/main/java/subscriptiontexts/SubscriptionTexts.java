package subscriptiontexts;

import android.content.Context;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.subscription.EventTypeEnum;

/** The texts of an alert kind: its name, its condition's label and the condition field's hint. */
public final class SubscriptionTexts {

    private SubscriptionTexts() {
    }

    public static String getEventTypeName(EventTypeEnum type, Context context) {
        switch (type) {
            case LOW_BALANCE:
                return context.getString(R.string.alert_low_balance);
            case HIGH_BALANCE:
                return context.getString(R.string.alert_high_balance);
            case LARGE_WITHDRAWAL:
                return context.getString(R.string.alert_large_withdrawal);
            case DEPOSIT:
                return context.getString(R.string.alert_deposit);
            default:
                return context.getString(R.string.alert_payment_due);
        }
    }

    /** The label in front of the condition's value; empty for an alert without a condition. */
    public static String getConditionLabel(EventTypeEnum type, Context context) {
        switch (type) {
            case LOW_BALANCE:
                return context.getString(R.string.alert_condition_balance_below);
            case HIGH_BALANCE:
                return context.getString(R.string.alert_condition_balance_above);
            case LARGE_WITHDRAWAL:
                return context.getString(R.string.alert_condition_withdrawal_over);
            case PAYMENT_DUE:
                return context.getString(R.string.alert_condition_days_before);
            default:
                return "";
        }
    }

    /** The hint of the condition's field; empty for an alert without a condition. */
    public static String getConditionHint(EventTypeEnum type, Context context) {
        if (!type.hasCondition()) {
            return "";
        }
        return context.getString(type.isDecimal() ? R.string.alert_condition_hint_amount : R.string.alert_condition_hint_days);
    }
}
