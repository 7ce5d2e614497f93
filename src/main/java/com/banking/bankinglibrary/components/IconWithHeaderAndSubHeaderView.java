package com.banking.bankinglibrary.components;

import android.content.Context;
import android.util.AttributeSet;

/** An icon beside a header and a sub-header. Its children come from its layout. */
public class IconWithHeaderAndSubHeaderView extends android.widget.LinearLayout {

    public IconWithHeaderAndSubHeaderView(Context context) {
        super(context);
    }

    public IconWithHeaderAndSubHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
