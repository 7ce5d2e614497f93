package com.banking.accounts.ui;

import android.content.Context;
import android.util.AttributeSet;

/** One account on the home page. Its children come from its layout. */
public class AccountCard extends androidx.cardview.widget.CardView {

    public AccountCard(Context context) {
        super(context);
    }

    public AccountCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
