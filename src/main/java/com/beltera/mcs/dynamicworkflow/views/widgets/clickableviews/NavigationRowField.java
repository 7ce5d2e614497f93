/*
 * Shows one navigation row inflated from a layout: setValue stores a StateParameterModel as the
 * row's tag and shows its display label, and the click listener receives this row, so it can read
 * the model back from the tag, as NavigationViewActionHandler does.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.FormField;

/**
 * A row that leads on to another page of the workflow; the row carries its parameter model as
 * its tag for whoever hears the tap.
 */
public class NavigationRowField extends LinearLayout implements FormField {

    private final TextView label;

    public NavigationRowField(Context context) {
        super(context);
        inflate(context, R.layout.navigation_row_field, this);
        label = findViewById(R.id.navigation_row_label);
    }

    public void setItemClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    public Object getValue() {
        // Null until a model has been set, because only setValue writes the tag.
        return getTag() instanceof StateParameterModel ? ((StateParameterModel) getTag()).getValue() : null;
    }

    @Override
    public void setValue(Object value) {
        // Any other value is ignored, and the earlier tag and label stay in place.
        if (value instanceof StateParameterModel) {
            setTag(value);
            label.setText(((StateParameterModel) value).getDisplayLabel());
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
