package com.banking.uas.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.react.ReactRootView;

/** The React Native root view that draws the unified accounts summary. */
public class RNUnifiedAccountView extends ReactRootView {

    public RNUnifiedAccountView(Context context) {
        super(context);
    }

    public RNUnifiedAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
