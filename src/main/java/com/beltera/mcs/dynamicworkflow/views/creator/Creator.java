package com.beltera.mcs.dynamicworkflow.views.creator;

import com.beltera.mcs.dynamicworkflow.views.models.DynamicViewModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;

/**
 * Builds the dynamic view of one kind of parameter.
 */
public abstract class Creator {

    public abstract BaseDynamicView create(DynamicViewModel dynamicViewModel);
}
