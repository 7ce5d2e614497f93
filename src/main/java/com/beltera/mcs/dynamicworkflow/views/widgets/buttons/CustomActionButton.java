/*
 * A plain button that acts as a form's submit or cancel action. Its label is its value, and its
 * type is fixed when it is built. A tap is passed on to whichever listener is set at that moment,
 * together with that type.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.buttons;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A form's action button as a plain button, labelled with its parameter's label.
 */
public class CustomActionButton extends AppCompatButton implements FormActionButton {

    /**
     * Fixed at construction; the UI engine builds submit buttons as POSITIVE and cancel buttons as
     * NEGATIVE.
     */
    private final FormActionButtonType buttonType;
    private ButtonActionListener listener;

    public CustomActionButton(Context context, FormActionButtonType buttonType) {
        super(context);
        this.buttonType = buttonType;
        // The listener is read at click time, so it may be set after construction. While it is
        // null, a tap does nothing.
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
        // The value is just the label text that setValue put on the button.
        return getText().toString();
    }

    @Override
    public void setValue(Object value) {
        setText(value != null ? value.toString() : null);
    }

    @Override
    public View getView() {
        return this;
    }
}
