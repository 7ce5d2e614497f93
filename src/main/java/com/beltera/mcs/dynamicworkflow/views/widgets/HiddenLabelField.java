package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.view.View;

import com.beltera.mcs.dynamicworkflow.views.widgets.core.FormField;

/**
 * A parameter the form carries but does not show; its value goes back to the server as it came.
 */
public class HiddenLabelField extends View implements FormField {

    private Object value;

    public HiddenLabelField(Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public View getView() {
        return this;
    }
}
