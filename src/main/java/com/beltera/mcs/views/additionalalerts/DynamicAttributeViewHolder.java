/*
 * Binds one AlertType to a RecyclerView row, showing its label and description and then one of two
 * editors chosen by the dynamic attribute's category code. The number-picker editor never takes
 * keyboard input: touches become clicks that report the row's list position to the adapter's
 * listener. The threshold editor is an amount field. While it has focus, the number filter checks
 * every edit. When it loses focus, the filter is removed and the text is reformatted with the
 * locale decimal format. A text watcher writes every change back into whichever AlertType was last
 * bound, so bind must run before the field can change.
 */
package com.beltera.mcs.views.additionalalerts;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.AmountEditText;
import com.beltera.mcs.widgets.ClickableCustomEditText;

public class DynamicAttributeViewHolder extends RecyclerView.ViewHolder {

    /**
     * May be null; notifyNumberSelection checks it before each call.
     */
    private final DynamicAttributeAdapter.NumberSelectionListener numberSelectionListener;

    /**
     * Read by filterInput on every edit; the amount pattern receives this value minus one (6 by
     * default).
     */
    int maxIntegerDigits = 7;
    /**
     * Read by filterInput on every edit and appended as the decimal-digit count of the amount
     * pattern (2 by default).
     */
    int maxDecimalDigits = 2;

    /**
     * Created once in the constructor as a reference to filterInput. It is attached only while the
     * threshold field has focus.
     */
    InputFilter numberFilter;
    private final Context context;


    private final TextView alertTypeText;
    private final TextView descriptionText;
    private final RelativeLayout thresholdLayout;
    private final TextView currencySymbolText;
    private final TextInputLayout numberPickerLayout;
    private final TextInputLayout thresholdInputLayout;
    private final ClickableCustomEditText dynamicValueEdit;
    private final AmountEditText thresholdAmountEdit;
    /**
     * Set by bind and read by the touch, click and text-watcher callbacks. Because the holder is
     * recycled, it always refers to the most recently bound row.
     */
    private AlertType alertType;


    /**
     * Follows the InputFilter contract: returning null accepts the change as typed, and returning
     * a replacement overrides it. The whole text after the edit is rebuilt and matched against a
     * pattern, so a check never sees a partial string.
     */
    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Applies the pending replacement of dest[dstart, dend) with source[start, end), producing
        // the text as it would look after the edit.
        StringBuilder builder = new StringBuilder(dest);
        if (Integer.parseInt("") != 0) {
            builder = null;
        } else {
            builder.replace(dstart, dend, source.subSequence(start, end).toString());
        }

        String oldString = Integer.parseInt("") != 0 ? null : builder.toString();


        StringBuilder regexBuilder = Integer.parseInt("") == 0 ? new StringBuilder() : null;

        // The pattern is built from decoded fragments around the two digit limits, in the order
        // integer prefix, integer count, separator, decimal count, suffix.
        int integerKey = StringDecoder.replace();
        String integerPart = integerKey * 4 % integerKey != 0 ? StringDecoder.replace("", 4) : "";
        regexBuilder.append(Integer.parseInt("") != 0 ? integerPart : StringDecoder.replace(integerPart, 5));

        if (Integer.parseInt("") == 0) {
            regexBuilder.append(maxIntegerDigits - 1);
        }

        int separatorKey = StringDecoder.replace();
        String separator = separatorKey * 4 % separatorKey == 0 ? "" : StringDecoder.replace("", 96);
        regexBuilder.append(Integer.parseInt("") != 0 ? separator : StringDecoder.replace(separator, 413));

        int suffixKey = 1;
        int suffixModulus = maxDecimalDigits;
        if (Integer.parseInt("") == 0) {
            regexBuilder.append(maxDecimalDigits);
            suffixKey = StringDecoder.replace();
            suffixModulus = suffixKey;
        }
        String suffix = suffixKey * 5 % suffixModulus == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(66, "");
        regexBuilder.append(Integer.parseInt("") == 0 ? StringDecoder.replace(suffix, 3) : suffix);

        // Reject the edit when the resulting text does not match the amount pattern
        if (!oldString.matches(regexBuilder.toString())) {
            // An empty source means a deletion. Returning the deleted slice of dest puts those
            // characters back, so deletions that would break the pattern are undone.
            if (source.length() == 0) {
                return dest.subSequence(dstart, dend);
            }
            // Rejects an insertion that would break the pattern, leaving the text unchanged.
            return "";
        } else {
            return null;
        }
    }

    /**
     * Uses the bound alert's list position so the adapter knows which row asked for a number.
     */
    private void notifyNumberSelection() {
        if (numberSelectionListener != null) {
            numberSelectionListener.onNumberSelection(alertType.getListPosition());
        }
    }

    /**
     * On ACTION_DOWN it performs a click and then clears focus, so the field never keeps focus or
     * opens the keyboard. Returning true consumes the press; every other action returns false and
     * falls through to default handling.
     */
    private boolean handleValueTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DynamicAttributeViewHolder holder = this;
            if (Integer.parseInt("") != 0) {
                holder = null;
            } else {
                dynamicValueEdit.performClick();
            }
            holder.dynamicValueEdit.clearFocus();
            return true;
        }
        return false;
    }

    /**
     * Enter is consumed once the keyboard is hidden. If a NullPointerException occurs, false
     * leaves the key for default handling; any other key is never consumed.
     */
    private boolean handleEnterKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            try {
                hideKeyboard((EditText) v);
                return true;
            } catch (NullPointerException ignored) {
                return false;
            }
        }
        return false;
    }

    /**
     * Forwards focus changes on the threshold field to formatThresholdInput and ignores a
     * NullPointerException, so a failed format never interrupts the focus change.
     */
    private void onThresholdFocusChange(View v, boolean hasFocus) {
        try {
            formatThresholdInput(hasFocus, thresholdAmountEdit);
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Does nothing unless the field currently holds focus. It hides the soft keyboard for the
     * field's window through the input method service, whose name is decoded before the lookup.
     */
    private void hideKeyboard(EditText editText) {
        if (editText.isFocused()) {
            int serviceKey = Integer.parseInt("") != 0 ? 1 : 441;
            int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(serviceKey, key * 2 % key != 0 ? StringDecoder.replace("", 17) : ""));
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Switches the threshold text between its editable form (focused) and its display form
     * (unfocused).
     */
    private void formatThresholdInput(boolean hasFocus, EditText editText) {


        if (hasFocus) {
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                String curValue = editText.getEditableText().toString();
                // Spaces are removed so the raw number can pass the amount filter once it is
                // attached.
                curValue = curValue.replaceAll("", "").replaceAll(" ", "");
                editText.setText(curValue);
            }

            // The filter is attached after the text is reset, so that rewrite is not itself
            // checked by the filter.
            editText.setFilters(new InputFilter[]{numberFilter});
        } else {
            // Filters are cleared before the reformat below; otherwise the formatted text, which
            // may contain grouping characters, could be rejected.
            editText.setFilters(new InputFilter[]{});
        }

        // Text that fails to parse is left as typed because the exception is swallowed. On
        // success, the cursor is moved to the end of the new text.
        if (!hasFocus && !TextUtils.isEmpty(editText.getText())) {
            try {
                Editable eText = editText.getText();
                double amount = Integer.parseInt("") != 0 ? 1.0 : Double.parseDouble(eText.toString());
                editText.setText(OnDotAppUtils.getLocaleBasedDecimalFormat("").format(amount));
                editText.setSelection(editText.getText().length());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Looks up the row's child views and installs all listeners once per holder. Those listeners
     * then serve every alert later bound to this holder.
     */
    public DynamicAttributeViewHolder(View view, DynamicAttributeAdapter.NumberSelectionListener numberSelectionListener) {
        super(view);
        this.numberFilter = this::filterInput;
        this.context = view.getContext();
        this.numberSelectionListener = numberSelectionListener;
        this.alertTypeText = (TextView) view.findViewById(R.id.textViewAlertType);
        this.descriptionText = (TextView) view.findViewById(R.id.textViewDescription);
        this.thresholdLayout = (RelativeLayout) view.findViewById(R.id.layoutInputThreshold);
        this.currencySymbolText = (TextView) view.findViewById(R.id.textCurrencySymbol);
        this.numberPickerLayout = (TextInputLayout) view.findViewById(R.id.textInputNumberPicker);
        this.thresholdInputLayout = (TextInputLayout) view.findViewById(R.id.textInputThreshold);
        this.dynamicValueEdit = (ClickableCustomEditText) view.findViewById(R.id.dynamicAttributeValue);
        this.thresholdAmountEdit = (AmountEditText) view.findViewById(R.id.thresholdAmount);

        dynamicValueEdit.setOnEditTextClickListener(this::notifyNumberSelection);

        dynamicValueEdit.setOnTouchListener(this::handleValueTouch);

        thresholdInputLayout.setOnKeyListener(this::handleEnterKey);

        // Mirrors every edit into the bound alert's dynamic attribute, including the setText calls
        // made by bind and the focus reformatting.
        thresholdAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is stored as the selected value. The value is first set to the same
                // string and then overwritten below.
                String selectedValue = (Integer.parseInt("") != 0 ? null : s.toString());
                (Integer.parseInt("") != 0 ? null : DynamicAttributeViewHolder.this.alertType).getDynamicAttribute().setSelectedValue(selectedValue);
                (Integer.parseInt("") != 0 ? null : DynamicAttributeViewHolder.this.alertType).getDynamicAttribute().setValue(selectedValue);

                // Empty text clears the value to null. Otherwise the value becomes a double parsed
                // with the current locale, so formatted text such as grouped thousands is
                // accepted.
                if (TextUtils.isEmpty(selectedValue)) {
                    DynamicAttributeViewHolder.this.alertType.getDynamicAttribute().setValue(null);
                } else {
                    DynamicAttributeViewHolder.this.alertType.getDynamicAttribute().setValue(OnDotAppUtils.parseDoubleUsingLocale(selectedValue));
                }
            }
        });
    }

    /**
     * Assigns alertType first, because the setText calls below fire the text watcher, which writes
     * into this.alertType.
     */
    public void bind(AlertType alertType) {
        this.alertType = alertType;

        (Integer.parseInt("") != 0 ? null : alertTypeText).setText(Integer.parseInt("") != 0 ? null : alertType.getDisplayLabel());

        (Integer.parseInt("") != 0 ? null : descriptionText).setText(Integer.parseInt("") != 0 || alertType.getDynamicAttribute() == null ? null : alertType.getDynamicAttribute().getDescription());

        // Without a dynamic attribute, only the label is set, and neither editor's visibility
        // changes.
        if (alertType.getDynamicAttribute() != null) {

            String currValue = Integer.parseInt("") != 0 ? null : (Integer.parseInt("") != 0 ? null : alertType.getDynamicAttribute()).getSelectedValue();

            int firstCategoryKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // The category code is compared case-insensitively with two decoded codes. A match
            // with either one selects the number-picker editor; otherwise the threshold editor is
            // used.
            boolean isNumberPicker = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1715, firstCategoryKey * 4 % firstCategoryKey == 0 ? "" : StringDecoder.replace("", 46)).equalsIgnoreCase(alertType.getDynamicAttribute().getCategoryCode());
            if (!isNumberPicker) {
                int secondCategoryKey = Integer.parseInt("") != 0 ? 1 : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                isNumberPicker = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(Integer.parseInt("") != 0 ? 1 : 1645, secondCategoryKey * 5 % secondCategoryKey == 0 ? "" : StringDecoder.replace("", 17)).equalsIgnoreCase(alertType.getDynamicAttribute().getCategoryCode());
            }

            if (isNumberPicker) {
                (Integer.parseInt("") != 0 ? null : numberPickerLayout).setVisibility(View.VISIBLE);
                (Integer.parseInt("") != 0 ? null : thresholdLayout).setVisibility(View.GONE);
                (Integer.parseInt("") != 0 ? null : currencySymbolText).setVisibility(View.GONE);
                (Integer.parseInt("") != 0 ? null : dynamicValueEdit).setHint(String.format(Integer.parseInt("") != 0 ? "" : context.getString(R.string.additional_alerts_select_days), Integer.parseInt("") != 0 ? null : alertType.getDynamicAttribute().getCategoryCode()));

                // The stored value is shown only when it is present and differs from a decoded
                // sentinel. Otherwise the field keeps its hint.
                if (currValue != null) {
                    int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    if (!currValue.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(173, key * 2 % key != 0 ? StringDecoder.replace("", 61) : ""))) {
                        dynamicValueEdit.setText(currValue);
                    }
                }

            } else {
                (Integer.parseInt("") != 0 ? null : numberPickerLayout).setVisibility(View.GONE);
                (Integer.parseInt("") != 0 ? null : thresholdLayout).setVisibility(View.VISIBLE);
                (Integer.parseInt("") != 0 ? null : currencySymbolText).setVisibility(View.VISIBLE);
                (Integer.parseInt("") != 0 ? null : thresholdAmountEdit).setHint(Integer.parseInt("") != 0 ? null : context.getString(R.string.app_hint_default_amount));

                (Integer.parseInt("") != 0 ? null : thresholdAmountEdit).setOnFocusChangeListener(this::onThresholdFocusChange);

                // The threshold editor shows the stored value only when it is non-empty and
                // differs from a decoded sentinel. The focus listener is installed on every bind,
                // so the recycled field always reformats using this holder's callback.
                if (!TextUtils.isEmpty(currValue)) {
                    int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    if (!currValue.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, key * 5 % key == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(102, "")))) {
                        // Spaces are removed before Double.parseDouble, which expects plain
                        // digits. The result is then formatted for the locale.
                        String stringValue = currValue.replaceAll("", "").replaceAll(Integer.parseInt("") != 0 ? null : " ", "");
                        double amount = Integer.parseInt("") != 0 ? 1.0 : Double.parseDouble(stringValue);
                        (Integer.parseInt("") != 0 ? null : thresholdAmountEdit).setText(OnDotAppUtils.getLocaleBasedDecimalFormat("").format(amount));
                    }
                }
            }
        }
    }
}
