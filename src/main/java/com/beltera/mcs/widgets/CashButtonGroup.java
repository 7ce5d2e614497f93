package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/** The group of amount buttons of the card-free cash screen: one is checked at a time. */
public class CashButtonGroup extends RadioGroup {
    public CashButtonGroup(Context context) {
        super(context);
    }

    public CashButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told of a change of the checked amount button: the group, the button, whether one is checked, its id. */
    public interface OnCashCheckedChangeListener {
        void onCheckedChanged(View group, View button, boolean checked, int checkedId);
    }

    public void setOnCheckedChangeListener(OnCashCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null
                : (group, checkedId) -> listener.onCheckedChanged(group, findViewById(checkedId), checkedId != -1, checkedId));
    }
}
