package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;
import android.text.InputType;

/**
 * The card number field of the forgot-username flow: digits only, its value the number without
 * spaces.
 */
public class CardEntryView extends DynamicEditTextLayout {

    public CardEntryView(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public Object getValue() {
        return super.getValue().toString().replace(" ", "");
    }
}
