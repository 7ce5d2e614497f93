/*
 * Builds one tab of the controls and alerts screen from the tab type stored in its arguments.
 * newInstance stores the type and onCreate reads it back. onCreateView then adds one row for each
 * preference row of that type, and shows the alert choice group only on the alert tab. Row taps
 * and choice changes go to the host activity only when it implements ControlAlertCallback. At any
 * other time they are dropped.
 */
package com.beltera.mcs.views.controlsalerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;

/**
 * One tab of the controls and alerts screen: the card's controls, or its alerts with the choice
 * of when alerts are sent. A tap on a row, or a change of that choice, goes to the screen
 * ({@link ControlAlertCallback}).
 */
public class ControlsAlertsFragment extends Fragment {

    /** Which tab: the controls or the alerts. */
    public enum Type {
        CONTROL,
        ALERT
    }

    /** When alerts are sent: for every transaction, never, or by the custom rows. */
    public enum AlertPreference {
        ALWAYS,
        NONE,
        CUSTOM
    }

    /** The rows of the tabs. */
    public enum PreferenceRowType {
        /**
         * Rows are added in this declaration order, so moving a constant moves its row on screen.
         * The first argument picks the tab: four rows go on the controls tab and five on the
         * alerts tab.
         */
        CONTROL_LOCATION(Type.CONTROL, R.string.controls_alerts_row_location),
        CONTROL_MERCHANT(Type.CONTROL, R.string.controls_alerts_row_merchant),
        CONTROL_TRANSACTION(Type.CONTROL, R.string.controls_alerts_row_transaction),
        CONTROL_THRESHOLD(Type.CONTROL, R.string.controls_alerts_row_threshold),
        ALERT_LOCATION(Type.ALERT, R.string.controls_alerts_row_location),
        ALERT_MERCHANT(Type.ALERT, R.string.controls_alerts_row_merchant),
        ALERT_TRANSACTION(Type.ALERT, R.string.controls_alerts_row_transaction),
        ALERT_THRESHOLD(Type.ALERT, R.string.controls_alerts_row_threshold),
        /**
         * The only row that appears on just one tab, the alerts tab.
         */
        ADDITIONAL_ALERTS(Type.ALERT, R.string.controls_alerts_row_additional);

        private final Type type;
        private final int labelResId;

        PreferenceRowType(Type type, int labelResId) {
            this.type = type;
            this.labelResId = labelResId;
        }
    }

    /** The screen that hosts the tabs. */
    public interface ControlAlertCallback {
        void onAlertPreferenceChanged(AlertPreference alertPreference);

        void onRowClicked(Type type, PreferenceRowType rowType);
    }

    /**
     * The key under which newInstance writes the tab type and onCreate reads it.
     */
    private static final String ARG_TYPE = "type";

    private Type type;

    /**
     * The type travels in the arguments bundle, so a fragment that the system recreates gets the
     * same tab back.
     */
    public static ControlsAlertsFragment newInstance(Type type) {
        ControlsAlertsFragment fragment = new ControlsAlertsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments, or a value that is not a Type, fall back to the controls tab.
        type = args != null && args.getSerializable(ARG_TYPE) instanceof Type
                ? (Type) args.getSerializable(ARG_TYPE) : Type.CONTROL;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_controls_alerts, container, false);
        RadioGroup preferenceGroup = view.findViewById(R.id.alert_preference_group);
        // On the controls tab the group is hidden, but its listener is still set.
        preferenceGroup.setVisibility(type == Type.ALERT ? View.VISIBLE : View.GONE);
        preferenceGroup.setOnCheckedChangeListener((group, checkedId) -> onPreferenceChecked(checkedId));
        LinearLayout rows = view.findViewById(R.id.preference_rows);
        // Filters all row types by this tab's type, so CONTROL gets 4 rows and ALERT gets 5.
        for (PreferenceRowType rowType : PreferenceRowType.values()) {
            if (rowType.type == type) {
                rows.addView(createRow(inflater, rows, rowType));
            }
        }
        return view;
    }

    private View createRow(LayoutInflater inflater, ViewGroup parent, PreferenceRowType rowType) {
        TextView row = (TextView) inflater.inflate(R.layout.controls_alerts_row, parent, false);
        row.setText(rowType.labelResId);
        // The callback is looked up at click time rather than kept. A click while the fragment has
        // no activity finds none and does nothing.
        row.setOnClickListener(v -> {
            ControlAlertCallback callback = getCallback();
            if (callback != null) {
                callback.onRowClicked(type, rowType);
            }
        });
        return row;
    }

    /**
     * Maps the checked radio id to a preference. Any other id reports nothing, including the -1
     * that RadioGroup passes when the check is cleared.
     */
    private void onPreferenceChecked(int checkedId) {
        ControlAlertCallback callback = getCallback();
        if (callback == null) {
            return;
        }
        if (checkedId == R.id.alert_preference_always) {
            callback.onAlertPreferenceChanged(AlertPreference.ALWAYS);
        } else if (checkedId == R.id.alert_preference_none) {
            callback.onAlertPreferenceChanged(AlertPreference.NONE);
        } else if (checkedId == R.id.alert_preference_custom) {
            callback.onAlertPreferenceChanged(AlertPreference.CUSTOM);
        }
    }

    /**
     * Null unless the host activity implements ControlAlertCallback; every caller checks for null
     * before calling it.
     */
    private ControlAlertCallback getCallback() {
        return getActivity() instanceof ControlAlertCallback ? (ControlAlertCallback) getActivity() : null;
    }
}
