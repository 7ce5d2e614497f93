package com.beltera.mcs.dynamicworkflow.views.formatters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount field take digits with at most one decimal point and two digits after it.
 */
public class AmountFormatter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
    }
}
