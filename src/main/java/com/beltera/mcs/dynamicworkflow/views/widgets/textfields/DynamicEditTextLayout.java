/*
 * Builds a workflow form's text input by wrapping its own TextInputEditText in a material
 * TextInputLayout; the form configures it through the setters (hint, input type, length filter,
 * limits, optional flag, error text), and validate checks the trimmed text against those limits
 * and shows or clears the layout's error.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.UserInputFormField;

/**
 * A text field of a workflow form: a labelled input with the parameter's length limits. It is
 * valid when it is optional and empty, or holds between the minimum and maximum number of
 * characters.
 */
public class DynamicEditTextLayout extends TextInputLayout implements UserInputFormField {

    private final TextInputEditText editText;
    private int minLength;
    private int maxLength;
    private boolean optional;
    private boolean otpView;
    private String errorText;

    public DynamicEditTextLayout(Context context) {
        super(context);
        // The edit text is created here and added as the only child, so every text call in the
        // class goes to this one field.
        editText = new TextInputEditText(getContext());
        addView(editText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHintText(String hint) {
        setHint(hint);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    /**
     * Limits the input to the given length (none when it is zero or less).
     */
    public void setFilterAndFormatter(int maxLength) {
        if (maxLength > 0) {
            // Replaces any filters already on the field with this single length limit.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public void setValidator(int minLength, int maxLength) {
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setOTPView(boolean otpView) {
        this.otpView = otpView;
    }

    public boolean isOTPView() {
        return otpView;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void addTextChangeListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void removeTextChangeListener(TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }

    @Override
    public boolean validate() {
        // Example: with limits 4 and 6, " 12345 " trims to five characters and passes, but "123"
        // fails; an empty field passes only when it is optional or the minimum is zero or less.
        String text = editText.getText() != null ? editText.getText().toString().trim() : "";
        boolean valid;
        if (text.isEmpty()) {
            valid = optional || minLength <= 0;
        } else {
            // A maximum of zero or less means there is no upper bound.
            valid = text.length() >= minLength && (maxLength <= 0 || text.length() <= maxLength);
        }
        // With no error text set, a single space still makes the error non-null, so the layout
        // shows its error state without a message.
        setError(valid ? null : (TextUtils.isEmpty(errorText) ? " " : errorText));
        return valid;
    }

    @Override
    public void clearField() {
        editText.setText(null);
        setError(null);
    }

    @Override
    public void setSoftKeyboardImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    @Override
    public Object getValue() {
        // Trims the same way validate does, so the value that was checked is the value returned.
        return editText.getText() != null ? editText.getText().toString().trim() : "";
    }

    @Override
    public void setValue(Object value) {
        editText.setText(value != null ? value.toString() : null);
    }

    @Override
    public View getView() {
        return this;
    }
}
