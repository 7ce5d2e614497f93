package com.banking.accounts.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The home page's list of accounts. Its children come from its layout. */
public class AccountsWidget extends android.widget.LinearLayout {

    public AccountsWidget(Context context) {
        super(context);
    }

    public AccountsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
