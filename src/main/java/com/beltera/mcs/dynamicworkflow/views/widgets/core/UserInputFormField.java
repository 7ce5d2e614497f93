package com.beltera.mcs.dynamicworkflow.views.widgets.core;

/**
 * A form field the user fills in: the form validates it before a submit and clears it when the
 * screen stops.
 */
public interface UserInputFormField extends FormField {

    /**
     * Checks the entered value, shows the field's error when it fails, and says whether it passed.
     */
    boolean validate();

    void clearField();

    void setSoftKeyboardImeOptions(int imeOptions);
}
