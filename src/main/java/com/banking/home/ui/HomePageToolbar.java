package com.banking.home.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The home page's toolbar: the greeting, the notification badge and the actions. Its children come from its layout. */
public class HomePageToolbar extends android.widget.LinearLayout {

    public HomePageToolbar(Context context) {
        super(context);
    }

    public HomePageToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
