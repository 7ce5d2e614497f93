package com.banking.bankinglibrary.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The placeholder shown while the accounts load. Its children come from its layout. */
public class AccountsWidgetLoadingView extends android.widget.LinearLayout {

    public AccountsWidgetLoadingView(Context context) {
        super(context);
    }

    public AccountsWidgetLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
