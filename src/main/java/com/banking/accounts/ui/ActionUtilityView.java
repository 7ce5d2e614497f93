package com.banking.accounts.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The home page's row of quick actions. Its children come from its layout. */
public class ActionUtilityView extends android.widget.LinearLayout {

    public ActionUtilityView(Context context) {
        super(context);
    }

    public ActionUtilityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
