package com.banking.accounts.ui;

import android.content.Context;
import android.util.AttributeSet;

/** A card holding a text. Its children come from its layout. */
public class TextCardView extends android.widget.LinearLayout {

    public TextCardView(Context context) {
        super(context);
    }

    public TextCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
