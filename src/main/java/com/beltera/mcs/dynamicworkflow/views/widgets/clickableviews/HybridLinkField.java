package com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews;

import com.beltera.mcs.dynamicworkflow.views.widgets.core.FormField;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.OnLinkViewClickListener;

/**
 * A form field that holds links; the screen says who hears their taps.
 */
public interface HybridLinkField extends FormField {

    void setLinkViewClickListener(OnLinkViewClickListener linkViewClickListener);
}
