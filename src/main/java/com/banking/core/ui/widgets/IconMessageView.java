package com.banking.core.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/** An icon beside a message. Its children come from its layout. */
public class IconMessageView extends android.widget.LinearLayout {

    public IconMessageView(Context context) {
        super(context);
    }

    public IconMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
