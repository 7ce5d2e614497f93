package com.beltera.mcs.dynamicworkflow.views.widgets.buttons;

import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;

/**
 * An action button of a form (submit or cancel).
 */
public interface FormActionButton extends BaseDynamicView {

    FormActionButtonType getButtonType();

    void setButtonActionListener(ButtonActionListener listener);
}
