package com.beltera.mcs.dynamicworkflow.views.widgets.buttons;

import android.view.View;

/**
 * Hears a tap on a form's action button.
 */
public interface ButtonActionListener {

    void onActionButtonClicked(View view, FormActionButtonType buttonType);
}
