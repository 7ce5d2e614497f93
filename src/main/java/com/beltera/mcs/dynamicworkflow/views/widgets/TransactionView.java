package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.beltera.mcs.R;

/**
 * One row of a transaction list: the merchant icon (with its loading shimmer), title, type, time,
 * amount and status, and the group arrow. The lists fill its views by their ids.
 */
public class TransactionView extends LinearLayout {

    public TransactionView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) (64 * context.getResources().getDisplayMetrics().density));
        inflate(context, R.layout.transaction_view_row, this);
    }
}
