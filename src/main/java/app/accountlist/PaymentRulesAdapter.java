package app.accountlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.billpay.paymentrules.PaymentRule;
import com.banking.bankinglibrary.utils.Utils;

import java.util.List;

import x7.RuleSelectionListener;

/**
 * The automatic payment rules of a payee, one row each: what it pays, when and from which
 * account, and a button that asks the listener to turn the rule off.
 */
public class PaymentRulesAdapter extends ArrayAdapter<PaymentRule> {

    private final RuleSelectionListener listener;

    public PaymentRulesAdapter(Context context, List<PaymentRule> rules, RuleSelectionListener listener) {
        super(context, R.layout.automatic_payment_row, rules);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.automatic_payment_row, parent, false);
        PaymentRule rule = getItem(position);
        ((TextView) row.findViewById(R.id.automatic_payment_amount)).setText(describeAmount(getContext(), rule));
        ((TextView) row.findViewById(R.id.automatic_payment_schedule)).setText(getContext().getString(
                R.string.automatic_payment_schedule, rule.getDaysBeforeDue(), rule.getFromAccountName()));
        row.findViewById(R.id.automatic_payment_turn_off_btn).setOnClickListener(v -> listener.onRuleSelected(position));
        return row;
    }

    /** What the rule pays, as the list and the editor say it. */
    private static String describeAmount(Context context, PaymentRule rule) {
        switch (rule.getAmountType()) {
            case MINIMUM_DUE:
                return context.getString(R.string.automatic_payment_minimum_due);
            case FIXED_AMOUNT:
                return context.getString(R.string.automatic_payment_fixed_amount,
                        Utils.formatCurrency(rule.getAmount() != null ? rule.getAmount().toPlainString() : "0"));
            default:
                return context.getString(R.string.automatic_payment_amount_due);
        }
    }
}
