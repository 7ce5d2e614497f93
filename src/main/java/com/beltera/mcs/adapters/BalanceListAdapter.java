/*
 * Turns a list of attribute maps into RecyclerView rows that show a title and a formatted value,
 * with an optional section header or, for some items, an alert banner in place of the attributes.
 * The constructor and setCardAttributeList both run prioritizeItem, which moves the first matching
 * item to index 0; getItemCount and the view holder then read that reordered list by position.
 * Each BalanceViewHolder reads map entries under keys produced by StringDecoder and chooses which
 * layout, text and separators are visible. Call setCurrencySymbol before binding so that amounts
 * carry the symbol, and supply an ItemListener to receive taps on the banner.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.HashMap;
import java.util.List;

public class BalanceListAdapter extends RecyclerView.Adapter<BalanceListAdapter.BalanceViewHolder> {

    /**
     * Raw List whose elements are HashMap<String, Object>. It is the caller's list object, so
     * prioritizeItem reorders the caller's list in place.
     */
    List cardAttributeList;
    private final Context context;
    /**
     * Null until setCurrencySymbol is called; bindDataToView passes whatever it holds to
     * OnDotAppUtils.getAmount.
     */
    private String currencySymbol;
    ItemListener itemListener;

    public BalanceListAdapter(Context contextvar, ItemListener itemListener, List<HashMap<String, Object>> cardAttributeList) {

        this.cardAttributeList = cardAttributeList;
        this.context = contextvar;
        this.itemListener = itemListener;
        // Reordering at construction means the first bind already sees the prioritized item at
        // position 0.
        prioritizeItem();
    }

    // Moves the first matching item to the top of the list.
    private void prioritizeItem() {
        // A null or empty list has nothing to reorder.
        if (cardAttributeList == null || cardAttributeList.isEmpty())
            return;

        // Stays -1 unless a match is found at a position above 0, so an item already on top causes
        // no move.
        int index = -1;
        for (int i = 0; i < this.cardAttributeList.size(); i++) {
            if (this.cardAttributeList.get(i) == null)
                continue;

            // Null items and items without the first decoded key are skipped before the
            // comparison.
            if (((HashMap<String, Object>) cardAttributeList.get(i)).get(StringDecoder.replace("", -76)) == null)
                continue;

            String value = StringDecoder.replace("", -28);
            // Only the first match counts. For [A, B, C] with B matching at i=1, index becomes 1
            // and the loop stops; the steps below give [B, A, C]. If A matches, the loop stops
            // with index still -1 and nothing moves.
            if (value.equals(((HashMap<String, Object>) this.cardAttributeList.get(i)).get(StringDecoder.replace("", 3)))) {
                // an item that is already on top stays where it is
                if (i != 0)
                    index = i;
                break;
            }
        }
        if (index != -1) {
            HashMap<String, Object> cardAttributeHashMap = (HashMap<String, Object>) this.cardAttributeList.get(index);
            // index is an int, so this calls List.remove(int) by position, not remove(Object).
            this.cardAttributeList.remove(index);
            this.cardAttributeList.add(0, cardAttributeHashMap);
        }
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    @Override
    public int getItemCount() {
        try {
            // A null list counts as zero rows.
            return cardAttributeList == null ? 0 : cardAttributeList.size();

        } catch (Exception e) {

        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int position) {
        try {

            // Any exception during binding is caught here, leaving the row only partly bound.
            holder.bindDataToView(position);

        } catch (Exception e) {

        }
    }

    @Override
    public BalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        try {

            // attachToRoot is false so that RecyclerView attaches the row itself while the row
            // still takes its layout params from parent.
            View view = LayoutInflater.from(context).inflate(R.layout.row_card_balances_list, parent, false);
            return new BalanceViewHolder(view);

        } catch (Exception e) {

        }
        // Reached only when inflation or holder creation throws.
        return null;
    }


    public void setCardAttributeList(List<HashMap<String, Object>> cardAttributeList) {
        try {

            // Replacing the list does not notify observers, so the rows on screen change only
            // after the RecyclerView is told of the change.
            this.cardAttributeList = cardAttributeList;

            // The new list is reordered the same way as in the constructor.
            prioritizeItem();

        } catch (Exception e) {
        }
    }

    public void setCurrencySymbol(String currencySymbol) {
        try {

            this.currencySymbol = currencySymbol;

        } catch (Exception e) {
        }
    }

    public class BalanceViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout layoutAttributes;
        private final TextView headerText;
        private final TextView cardStatusTitle;

        private final TextView cardStatusValue;

        private final LinearLayout balanceExtendedAlertLayout;
        private final View separator, separatorItems;

        public BalanceViewHolder(View itemView) {
            super(itemView);

            // Each view is looked up once per holder and reused on every bind of a recycled row.
            layoutAttributes = itemView.findViewById(R.id.layout_attributes);
            headerText = itemView.findViewById(R.id.tv_header);
            cardStatusTitle = itemView.findViewById(R.id.tv_card_status_title);
            cardStatusValue = itemView.findViewById(R.id.tv_card_status_value);
            balanceExtendedAlertLayout = itemView.findViewById(R.id.layout_balance_extended_alert);

            separator = itemView.findViewById(R.id.separator);
            separatorItems = itemView.findViewById(R.id.separator_items);
        }

        public void bindDataToView(int position) {
            // Both containers are reset first because holders are recycled. Without this, a row
            // that last showed the banner would keep it.
            layoutAttributes.setVisibility(View.GONE);
            balanceExtendedAlertLayout.setVisibility(View.GONE);
            // Two-level check: when the first decoded field matches case-insensitively and a
            // second field equals another decoded value, the row shows only the banner. It then
            // returns early, skipping the title, value, header and separator logic.
            if (((HashMap<String, Object>) cardAttributeList.get(position)).get(StringDecoder.replace("", 62))
                    .toString().equalsIgnoreCase(StringDecoder.replace("", 5))) {

                if (StringDecoder.replace("", 58).equals(
                        ((HashMap<String, Object>) cardAttributeList.get(position)).get(StringDecoder.replace("", 31)))) {

                    layoutAttributes.setVisibility(View.GONE);
                    balanceExtendedAlertLayout.setVisibility(View.VISIBLE);
                    balanceExtendedAlertLayout.setClickable(true);

                    // The banner title is set only when the checked key is present; otherwise it
                    // keeps its earlier text.
                    if (((HashMap<String, Object>) cardAttributeList.get(position)).get(StringDecoder.replace("", 25)) != null) {
                        TextView balanceExtendedAlertCommitDate = balanceExtendedAlertLayout.findViewById(R.id.balance_extended_alert_title);
                        balanceExtendedAlertCommitDate.setText(((HashMap<String, Object>) cardAttributeList.get(position)).get(StringDecoder.replace("", 33)).toString());
                    }
                    // balanceExtendedAlertDescription
                    TextView balanceExtendedAlertDescription = balanceExtendedAlertLayout.findViewById(R.id.balance_extended_alert_description);
                    balanceExtendedAlertDescription.setText(((HashMap<String, Object>) cardAttributeList.get(position)).get(StringDecoder.replace("", 112)).toString());

                    if (itemListener != null) {
                        // The click listener is attached only when a listener exists, although the
                        // layout is made clickable either way.
                        balanceExtendedAlertLayout.setOnClickListener(view -> onExtendedAlertClicked(view));
                    }

                    return;

                } else {
                    layoutAttributes.setVisibility(View.VISIBLE);
                    balanceExtendedAlertLayout.setVisibility(View.GONE);
                }
            } else {
                layoutAttributes.setVisibility(View.VISIBLE);
                balanceExtendedAlertLayout.setVisibility(View.GONE);
            }

            // Checks the item's status field against the given decoded value, ignoring case.
            Boolean isSolutionAvailable = matchesAnyStatus((HashMap<String, Object>) cardAttributeList.get(position), StringDecoder.replace("", 5));
            if (isSolutionAvailable) {
                // The "" + value concatenation turns a missing entry into the text "null" instead
                // of throwing.
                cardStatusTitle.setText("" + ((HashMap<String, Object>) cardAttributeList.get(position)).get(StringDecoder.replace("", -56)));
                cardStatusValue.setText("" + ((HashMap<String, Object>) cardAttributeList.get(position)).get(StringDecoder.replace("", 28)));
            } else {
                cardStatusTitle.setText("" + ((HashMap<String, Object>) cardAttributeList.get(position)).get(StringDecoder.replace("", 57)));
                // The amount is parsed from the value's string form. Non-numeric text throws
                // NumberFormatException, which onBindViewHolder catches.
                double amount = Double.parseDouble("" + ((HashMap<String, Object>) cardAttributeList.get(position)).get(StringDecoder.replace("", 107)));
                if (matchesAnyStatus((HashMap<String, Object>) cardAttributeList.get(position), StringDecoder.replace("", 2))) {

                    // Percentage branch: the amount is formatted with an empty currency symbol and
                    // the percentage placeholder text is appended.
                    cardStatusValue.setText(MySpendUtility.getFormattedSpendString(OnDotAppUtils.getAmount(cardStatusValue.getContext(), amount, "") + context.getResources().getString(R.string.app_text_percentage_placeholder)));
                } else if (matchesAnyStatus((HashMap<String, Object>) cardAttributeList.get(position), StringDecoder.replace("", -44))) {

                    // Points branch: shows the raw field value followed by the points text, not
                    // the parsed amount.
                    cardStatusValue.setText(((HashMap<String, Object>) cardAttributeList.get(position)).get(StringDecoder.replace("", -32)) + " " + cardStatusValue.getContext().getString(R.string.app_text_points_placeholder));
                } else if (amount < 0) {
                    // Example: -25.5 becomes 25.5, is formatted with the currency symbol, and is
                    // then placed into the neg_balance_amount string, so the sign comes from that
                    // resource.
                    amount = amount * -1;
                    cardStatusValue.setText(context.getString(R.string.neg_balance_amount, MySpendUtility.getFormattedSpendString(OnDotAppUtils.getAmount(cardStatusValue.getContext(), amount, getCurrencySymbol()))));

                } else {

                    cardStatusValue.setText(MySpendUtility.getFormattedSpendString(OnDotAppUtils.getAmount(cardStatusValue.getContext(), amount, getCurrencySymbol())));
                }
            }

            // Boolean.valueOf(String) is true only for "true" in any case; any other text gives
            // false.
            Boolean isHidden = Boolean.valueOf(((HashMap<String, Object>) cardAttributeList.get(position)).get(StringDecoder.replace("", -22)).toString());
            if (isHidden) {
                headerText.setVisibility(View.VISIBLE);
                separator.setVisibility(View.VISIBLE);
                // The header starts empty. The first breakDownFlag branch that matches picks a
                // message key and a fallback resource.
                String headerString = "";
                String breakDownFlag = "";
                if (((HashMap<String, Object>) cardAttributeList.get(position)).get(StringDecoder.replace("", 147)) != null) {
                    breakDownFlag = ((HashMap<String, Object>) cardAttributeList.get(position)).get(StringDecoder.replace("", 4)).toString();
                }
                // This branch also hides the separator. A flag that matches no branch hides both
                // the header and the separator.
                if (breakDownFlag.equalsIgnoreCase(StringDecoder.replace("", 33))) {
                    separator.setVisibility(View.GONE);
                    headerString = getDisplayMessageOrDefault(StringDecoder.replace("", 48), context.getResources().getString(R.string.app_statement_balance_header));
                } else if (breakDownFlag.equalsIgnoreCase(StringDecoder.replace("", 118))) {
                    headerString = getDisplayMessageOrDefault(StringDecoder.replace("", 2193), context.getResources().getString(R.string.app_statement_balance_info));
                } else if (breakDownFlag.equalsIgnoreCase(StringDecoder.replace("", 399)) ||
                        breakDownFlag.equalsIgnoreCase(StringDecoder.replace("", 6)) ||
                        breakDownFlag.equalsIgnoreCase(StringDecoder.replace("", 70))) {
                    headerString = getDisplayMessageOrDefault(StringDecoder.replace("", 83), context.getResources().getString(R.string.app_limit_rates_and_fees));
                } else if (breakDownFlag.equalsIgnoreCase(StringDecoder.replace("", 4)) ||
                        breakDownFlag.equalsIgnoreCase(StringDecoder.replace("", 45))) {
                    String key = StringDecoder.replace("", 615);
                    headerString = getDisplayMessageOrDefault(key, context.getResources().getString(R.string.app_rewards));
                } else {
                    headerText.setVisibility(View.GONE);
                    separator.setVisibility(View.GONE);
                }
                // Runs even when the header is hidden, which leaves the hidden header holding
                // empty text.
                headerText.setText(headerString);

            } else {
                headerText.setVisibility(View.GONE);
                separator.setVisibility(View.GONE);
            }
            // This can only make separatorItems visible. A false flag leaves its current
            // visibility unchanged.
            setVisibilityFromFlag(cardAttributeList, separatorItems, position);
        }

        /**
         * Uses the AssetsSingleton message for the key unless it is empty or equals the generic
         * error text, in which case defaultMessage is kept. Any exception returns null, and
         * setText(null) shows empty text.
         */
        private String getDisplayMessageOrDefault(String key, String defaultMessage) {

            try {

                String message = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(context.getApplicationContext(), key, null);
                if (!TextUtils.isEmpty(message) && !context.getResources().getString(R.string.app_global_something_went_wrong_text).equalsIgnoreCase(message)) {

                    defaultMessage = message;
                }
            } catch (Exception e) {
                return null;
            }

            return defaultMessage;
        }

        private void setVisibilityFromFlag(List myList, View viewForVisibility, int position) {

            // Visible only when the flag's string form reads "true", ignoring case.
            if (Boolean.valueOf(((HashMap<String, Object>) myList.get(position)).get(StringDecoder.replace("", 6)).toString())) {
                viewForVisibility.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Varargs: returns true at the first status that matches, ignoring case. An empty argument
         * list returns false.
         */
        private boolean matchesAnyStatus(HashMap<String, Object> cardAttributeHashMap, String... cardStatuses) {

            for (String cardStatus : cardStatuses) {
                if (cardAttributeHashMap.get(StringDecoder.replace("", 91)) != null && cardAttributeHashMap.get(StringDecoder.replace("", 6)).toString().equalsIgnoreCase(cardStatus)) {
                    return true;
                }
            }
            return false;
        }


        private void onExtendedAlertClicked(View view) {

            try {

                // Exceptions thrown by the listener are swallowed so that a tap cannot break the
                // list.
                itemListener.onAdditionalAlertItemClicked();

            } catch (Exception e) {

            }
        }
    }

    /**
     * Implemented by the host to react to taps on the alert banner. The callback carries no row
     * data.
     */
    public interface ItemListener {

        void onAdditionalAlertItemClicked();

    }

}
