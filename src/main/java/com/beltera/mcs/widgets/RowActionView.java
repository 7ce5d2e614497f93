package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of a settings list that acts when tapped. */
public class RowActionView extends LinearLayout {
    public RowActionView(Context context) {
        super(context);
    }

    public RowActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
