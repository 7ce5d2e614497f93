package com.banking.bankinglibrary.ui;

import android.content.Context;
import android.util.AttributeSet;

/** An icon above a title and a description. Its children come from its layout. */
public class VerticalIconTitleDescriptionView extends android.widget.LinearLayout {

    public VerticalIconTitleDescriptionView(Context context) {
        super(context);
    }

    public VerticalIconTitleDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
