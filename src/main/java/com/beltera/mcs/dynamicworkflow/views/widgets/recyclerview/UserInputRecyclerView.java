/*
 * Lists a state parameter's possible values through a PossibleValuesRecyclerAdapter that must be
 * attached before use: setValue hands the model's valid values to that adapter and keeps the model
 * as the tag, and getValue reads the selection back from the same adapter's list.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.adapters.PossibleValuesRecyclerAdapter;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.FormField;

/**
 * A list of a parameter's possible values, one of which is selected; its value is the selected
 * value's key.
 */
public class UserInputRecyclerView extends RecyclerView implements FormField {

    public UserInputRecyclerView(Context context) {
        super(context);
    }

    @Override
    public Object getValue() {
        if (getAdapter() instanceof PossibleValuesRecyclerAdapter) {
            PossibleValuesRecyclerAdapter adapter = (PossibleValuesRecyclerAdapter) getAdapter();
            if (adapter.getPossibleValuesList() != null) {
                // The first selected item wins; null comes back with another adapter, with no
                // list, or when nothing is selected.
                for (ValueItem item : adapter.getPossibleValuesList()) {
                    if (item.isSelected()) {
                        return item.getKey();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Shows the values of the given parameter model anew.
     */
    @Override
    public void setValue(Object value) {
        // If that adapter is not set yet, the call does nothing, so setAdapter has to come first.
        if (value instanceof StateParameterModel && getAdapter() instanceof PossibleValuesRecyclerAdapter) {
            setTag(value);
            ((PossibleValuesRecyclerAdapter) getAdapter())
                    .setPossibleValuesList(((StateParameterModel) value).getValidPossibleValues());
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
