package com.banking.accounts.ui;

import android.content.Context;
import android.util.AttributeSet;

/** A title between two icons. Its children come from its layout. */
public class IconTitleIconView extends android.widget.LinearLayout {

    public IconTitleIconView(Context context) {
        super(context);
    }

    public IconTitleIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
