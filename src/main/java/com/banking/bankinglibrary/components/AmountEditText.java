package com.banking.bankinglibrary.components;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The amount field of a payment: a decimal number. */
public class AmountEditText extends AppCompatEditText {

    public AmountEditText(Context context) {
        this(context, null);
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /** Fills the field with the amount (a decimal text) and puts the cursor after it. */
    public void setAmount(String amount) {
        setText(amount != null ? amount : "");
        setSelection(length());
    }
}
