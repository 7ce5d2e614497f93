/*
 * Text field that, from either constructor, sets its input type to text with the password
 * variation so the platform masks the characters; because this runs after the superclass
 * constructor, any inputType from XML attributes is replaced.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/** A text field for a password: its text is hidden. */
public class PasswordEditText extends CustomEditText {
    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
