package com.beltera.mcs.dynamicworkflow.views.widgets.core;

/**
 * A dynamic view that stands in a form's field list.
 */
public interface FormField extends BaseDynamicView {
}
