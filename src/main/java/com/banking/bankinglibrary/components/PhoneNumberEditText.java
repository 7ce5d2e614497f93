/*
 * A digit field that, once formatting is required, rewrites its text after each edit into what
 * Utils.formatPhoneNumber returns for the typed digits. getOriginalString strips everything but
 * the digits back out.
 */
package com.banking.bankinglibrary.components;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A field for digits only: phone numbers and one-time codes. */
public class PhoneNumberEditText extends AppCompatEditText {

    public PhoneNumberEditText(Context context) {
        this(context, null);
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // The formatting flag is set around the replace because replace fires
                // afterTextChanged again; without it the watcher would re-enter itself.
                if (formattingRequired && !formatting) {
                    String formatted = com.banking.bankinglibrary.utils.Utils.formatPhoneNumber(getOriginalString());
                    // Skipping text that is already equal avoids an edit that would fire the
                    // watchers once more for nothing.
                    if (!formatted.equals(s.toString())) {
                        formatting = true;
                        s.replace(0, s.length(), formatted);
                        formatting = false;
                    }
                }
            }
        });
    }

    private boolean formattingRequired;
    private boolean formatting;

    /** A number of the default country shows as (800) 555-0100 once all ten digits are in. */
    public void setFormattingRequired(boolean formattingRequired) {
        this.formattingRequired = formattingRequired;
        // Phone input lets the keyboard offer characters such as "(" and "-", while number input
        // offers only digits.
        setInputType(formattingRequired ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_NUMBER);
    }

    /** The digits the user typed, without the formatting. */
    public String getOriginalString() {
        // Removes every non-digit, so "(212) 555-0199" becomes "2125550199".
        return getText() == null ? "" : getText().toString().replaceAll("[^0-9]", "");
    }
}
