/*
 * Wraps a floating button as a form action button: the constructor fixes its submit-or-leave type
 * and sends its own clicks, with that type, to the listener set last, while its value is kept as
 * the content description.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.buttons;

import android.content.Context;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A form's action button as a floating button.
 */
public class CustomFloatingActionButton extends FloatingActionButton implements FormActionButton {

    private final FormActionButtonType buttonType;
    private ButtonActionListener listener;

    public CustomFloatingActionButton(Context context, FormActionButtonType buttonType) {
        super(context);
        this.buttonType = buttonType;
        // Clicks that come before setButtonActionListener are dropped, since the listener is still
        // null.
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onActionButtonClicked(view, this.buttonType);
            }
        });
    }

    @Override
    public FormActionButtonType getButtonType() {
        return buttonType;
    }

    @Override
    public void setButtonActionListener(ButtonActionListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getValue() {
        // Returns the description as it was set, so setValue(5) reads back as the text "5", not
        // the number.
        return getContentDescription();
    }

    @Override
    public void setValue(Object value) {
        setContentDescription(value != null ? value.toString() : null);
    }

    @Override
    public View getView() {
        return this;
    }
}
