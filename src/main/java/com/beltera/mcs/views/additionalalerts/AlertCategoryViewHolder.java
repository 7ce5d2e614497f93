package com.beltera.mcs.views.additionalalerts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.model.AlertType;

/**
 * A row of the additional alerts list: the alert's label and its on/off switch. A flip of the
 * switch or a tap on the row goes to the list's listener with the row's position.
 */
public class AlertCategoryViewHolder extends RecyclerView.ViewHolder {

    private final TextView labelView;
    private final CompoundButton enabledSwitch;
    private final AdditionalAlertsAdapter.ItemListener listener;

    public AlertCategoryViewHolder(@NonNull View view, AdditionalAlertsAdapter.ItemListener listener) {
        super(view);
        this.listener = listener;
        labelView = view.findViewById(R.id.alert_label);
        enabledSwitch = view.findViewById(R.id.alert_switch);
    }

    public void bind(AlertType alertType, int position) {
        labelView.setText(alertType.getDisplayLabel());
        enabledSwitch.setOnCheckedChangeListener(null);
        enabledSwitch.setChecked(alertType.isEnabled());
        enabledSwitch.setEnabled(!alertType.isMandatory());
        enabledSwitch.setOnCheckedChangeListener((button, checked) -> listener.onChanged(position));
        itemView.setOnClickListener(v -> listener.onItemClicked(position));
    }
}
