package com.banking.accounts.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The host of the accounts list drawn by the React Native screens. Its children come from its layout. */
public class RNAccountsView extends android.widget.FrameLayout {

    public RNAccountsView(Context context) {
        super(context);
    }

    public RNAccountsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
