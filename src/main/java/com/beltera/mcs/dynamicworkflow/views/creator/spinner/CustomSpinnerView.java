/*
 * Shows a parameter's possible values in a labelled spinner and reports the key of the chosen one.
 * setValue must get a StateParameterModel: it replaces the value list and the adapter, then sets
 * the selection. getValue maps the spinner's current position back into that same list, so the
 * list and the adapter must always come from one call.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.spinner;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.adapters.PossibleValueSpinnerAdapter;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.FormField;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled drop-down of a parameter's possible values; its value is the chosen value's key.
 * The spinner carries the parameter model as its tag.
 */
public class CustomSpinnerView extends LinearLayout implements FormField {

    private final TextView label;
    private final Spinner spinner;
    /**
     * Starts empty, so getValue returns null before any model is set.
     */
    private List<ValueItem> values = new ArrayList<>();

    public CustomSpinnerView(Context context) {
        super(context);
        inflate(context, R.layout.custom_spinner_view, this);
        label = findViewById(R.id.spinner_label);
        spinner = findViewById(R.id.spinner);
    }

    public Spinner getSpinnerView() {
        return spinner;
    }

    @Override
    public Object getValue() {
        int position = spinner.getSelectedItemPosition();
        // Spinner reports -1 when nothing is selected. Any position outside the list gives null;
        // for example, position 2 of a two-item list gives null.
        return position >= 0 && position < values.size() ? values.get(position).getKey() : null;
    }

    /**
     * Shows the given parameter model: its label and its values, the selected one chosen.
     */
    @Override
    public void setValue(Object value) {
        // Anything other than a model is ignored, and the view keeps its previous label and
        // choices.
        if (!(value instanceof StateParameterModel)) {
            return;
        }
        StateParameterModel model = (StateParameterModel) value;
        spinner.setTag(model);
        label.setText(model.getDisplayLabel());
        // A null value list becomes an empty list, so the bounds check in getValue still works.
        values = model.getValidPossibleValues() != null ? model.getValidPossibleValues() : new ArrayList<>();
        spinner.setAdapter(new PossibleValueSpinnerAdapter(getContext(), values));
        // The loop does not stop at the first match. If items 1 and 3 are both marked selected,
        // the spinner ends on position 3.
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).isSelected()) {
                spinner.setSelection(i);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
