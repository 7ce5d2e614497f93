package com.beltera.mcs.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/** A text input whose errors show under the field. */
public class CustomTextInputFieldWithInlineError extends TextInputLayout {
    public CustomTextInputFieldWithInlineError(Context context) {
        super(context);
        setErrorEnabled(true);
    }

    public CustomTextInputFieldWithInlineError(Context context, AttributeSet attrs) {
        super(context, attrs);
        setErrorEnabled(true);
    }

    /** Limits the field to the given number of characters, and shows the count. */
    public void setMaximumLength(int maximumLength) {
        setCounterEnabled(true);
        setCounterMaxLength(maximumLength);
        if (getEditText() != null) {
            getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maximumLength)});
        }
    }
}
