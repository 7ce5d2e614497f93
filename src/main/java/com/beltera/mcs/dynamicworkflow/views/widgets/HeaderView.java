package com.beltera.mcs.dynamicworkflow.views.widgets;

import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;

/**
 * A dynamic view shown above a form's fields (an address, say).
 */
public interface HeaderView extends BaseDynamicView {
}
