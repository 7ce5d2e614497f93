package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionLink;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import listeners.SubscriptionLinkListener;
import subscriptiontexts.SubscriptionTexts;

/**
 * The accounts' alerts, one row each: the account's name above its first alert, the alert, its
 * condition (a tap edits it) and its push switch. A change goes to the screen as onLinkChanged.
 */
public class SubscriptionLinkAdapter extends ArrayAdapter<SubscriptionLink> {

    private final SubscriptionLinkListener listener;
    private final List<SubscriptionLink> links;
    private final Map<String, String> accountNames;

    /** resource: the row's layout, 0 for the alerts row. */
    public SubscriptionLinkAdapter(Context context, SubscriptionLinkListener listener, int resource,
                                   List<SubscriptionLink> links, Map<String, String> accountNames) {
        super(context, resource != 0 ? resource : R.layout.push_notification_subscription_row, links);
        this.listener = listener;
        this.links = links;
        this.accountNames = accountNames;
    }

    public List<SubscriptionLink> getLinks() {
        return links;
    }

    /** Takes the saved alert's id and push state into its row. */
    public void updateLink(SubscriptionLink link) {
        SubscriptionLink row = find(link);
        if (row != null) {
            row.setSubscriptionId(link.getSubscriptionId());
            row.setPushOn(link.isPushOn());
            notifyDataSetChanged();
        }
    }

    /** Takes all of the alert (its condition too) into its row. */
    public void refreshLink(SubscriptionLink link) {
        SubscriptionLink row = find(link);
        if (row != null) {
            row.setSubscriptionId(link.getSubscriptionId());
            row.setPushOn(link.isPushOn());
            row.getSubscriptionCondition().setEditorValue(link.getSubscriptionCondition().getEditorValue());
            notifyDataSetChanged();
        }
    }

    /** Drops the row of the subscription. */
    public void removeLink(String subscriptionId) {
        Iterator<SubscriptionLink> iterator = links.iterator();
        while (iterator.hasNext()) {
            if (subscriptionId != null && subscriptionId.equals(iterator.next().getSubscriptionId())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    private SubscriptionLink find(SubscriptionLink link) {
        for (SubscriptionLink row : links) {
            if (row.isMatchingAccountAndType(link)) {
                return row;
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.push_notification_subscription_row, parent, false);
        final SubscriptionLink link = links.get(position);
        Context context = getContext();

        TextView account = view.findViewById(R.id.subscription_account_name);
        boolean firstOfAccount = position == 0
                || !links.get(position - 1).getAccountIdentifier().equals(link.getAccountIdentifier());
        account.setVisibility(firstOfAccount ? View.VISIBLE : View.GONE);
        account.setText(accountNames.get(link.getAccountIdentifier()));

        TextView event = view.findViewById(R.id.subscription_event_name);
        event.setText(SubscriptionTexts.getEventTypeName(link.getEventType(), context));

        TextView condition = view.findViewById(R.id.subscription_condition);
        if (link.getEventType().hasCondition()) {
            String value = link.getSubscriptionCondition().getEditorValue();
            condition.setVisibility(View.VISIBLE);
            condition.setText(value.isEmpty() ? context.getString(R.string.notifications_condition_not_set,
                    SubscriptionTexts.getConditionLabel(link.getEventType(), context))
                    : context.getString(link.getEventType().isDecimal() ? R.string.notifications_condition_amount
                            : R.string.notifications_condition_days,
                    SubscriptionTexts.getConditionLabel(link.getEventType(), context), value));
            condition.setOnClickListener(v -> listener.onConditionEditorOpened(link));
        } else {
            condition.setVisibility(View.GONE);
            condition.setOnClickListener(null);
        }

        SwitchCompat push = view.findViewById(R.id.subscription_push_switch);
        push.setOnCheckedChangeListener(null);
        push.setChecked(link.isPushOn());
        push.setContentDescription(event.getText());
        push.setOnCheckedChangeListener((button, checked) -> {
            link.setPushOn(checked);
            listener.onLinkChanged(link);
        });
        return view;
    }
}
