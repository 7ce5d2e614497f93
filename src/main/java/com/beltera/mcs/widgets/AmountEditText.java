package com.beltera.mcs.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/** A text field for an amount of money: decimal numbers only. */
public class AmountEditText extends CustomEditText {
    public AmountEditText(Context context) {
        super(context);
        init();
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
