package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.widget.LinearLayout;

import com.beltera.mcs.R;

/**
 * One row of a list of choices: a radio mark, a label, a subtitle, a value and an optional input.
 */
public class RadioListItem extends LinearLayout {

    public RadioListItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.radio_list_item, this);
    }
}
