package com.beltera.mcs.dynamicworkflow.views.widgets.core;

import android.view.View;

/**
 * A view the workflow engine builds for one state parameter: it shows the parameter's value and
 * gives back what the user entered.
 */
public interface BaseDynamicView {

    Object getValue();

    void setValue(Object value);

    View getView();
}
