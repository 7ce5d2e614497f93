package com.beltera.mcs.dynamicworkflow.views.widgets.buttons;

/**
 * What a form's action button does: submit the form or leave it.
 */
public enum FormActionButtonType {
    POSITIVE,
    NEGATIVE
}
