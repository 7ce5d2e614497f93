/*
 * Backs a ListView whose models hold all the state. Check box changes write into each model's
 * checked flag, and a tap on a description flips that model's single-line flag and redraws the
 * list. A check box accepts input only when both the adapter-wide itemEnabled flag and the model's
 * own enabled flag are true. Callers read the user's choices back from the same model list they
 * passed in.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beltera.mcs.R;

import java.util.List;

/**
 * The list of merchant types or transaction types on the alert and control screens: each row a
 * check box with the type's name and description. A row can be changed only while the list is
 * enabled; a tap on the description shows it whole.
 */
public class MerchantAndTransactionControlsAdapter extends BaseAdapter {
    private final Context context;
    private final List<MerchantAndTransactionControlModel> models;
    /**
     * An adapter-wide switch, combined with each model's own flag in getView.
     */
    private boolean itemEnabled;

    public MerchantAndTransactionControlsAdapter(Context context, boolean itemEnabled, List<MerchantAndTransactionControlModel> models) {
        this.context = context;
        this.itemEnabled = itemEnabled;
        this.models = models;
    }

    /**
     * This does not redraw. Rows pick up the new state only on their next getView, so call
     * notifyDataSetChanged after it.
     */
    public void setItemEnabled(boolean itemEnabled) {
        this.itemEnabled = itemEnabled;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public MerchantAndTransactionControlModel getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the model's bit position in the policy bitmap, so ids are unique only while no
        // two models share a bit.
        return models.get(position).getBitPosition();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.row_merchant_transaction_control, parent, false);
        MerchantAndTransactionControlModel model = getItem(position);
        CheckBox checkBox = row.findViewById(R.id.control_checkbox);
        TextView description = row.findViewById(R.id.control_description);

        // The old listener is cleared before setChecked. Otherwise, on a recycled row, the
        // previous model's listener would receive this model's checked state.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(model.getName());
        checkBox.setChecked(model.isChecked());
        // Both flags must be true. For example, itemEnabled true with a disabled model gives a
        // greyed-out box.
        checkBox.setEnabled(itemEnabled && model.isEnabled());
        checkBox.setOnCheckedChangeListener((button, checked) -> model.setChecked(checked));

        // A null or empty description hides the view entirely instead of leaving a blank line.
        description.setVisibility(TextUtils.isEmpty(model.getDescription()) ? View.GONE : View.VISIBLE);
        description.setText(model.getDescription());
        description.setSingleLine(model.isSingleLine());
        // Single-line mode ends with an ellipsis, and expanded mode clears the ellipsizing so
        // every line shows.
        description.setEllipsize(model.isSingleLine() ? TextUtils.TruncateAt.END : null);
        description.setOnClickListener(view -> {
            model.setSingleLine(!model.isSingleLine());
            // All rows are rebound so the toggled row is measured again at its new height.
            notifyDataSetChanged();
        });
        return row;
    }
}
