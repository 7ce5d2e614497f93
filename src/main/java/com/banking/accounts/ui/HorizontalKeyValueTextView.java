package com.banking.accounts.ui;

import android.content.Context;
import android.util.AttributeSet;

/** A key and its value on one line. Its children come from its layout. */
public class HorizontalKeyValueTextView extends android.widget.LinearLayout {

    public HorizontalKeyValueTextView(Context context) {
        super(context);
    }

    public HorizontalKeyValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
