package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/** The group of amount buttons of the card-free cash screen: one is checked at a time. */
public class CashButtonGroup extends RadioGroup {
    public CashButtonGroup(Context context) {
        super(context);
    }

    public CashButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
