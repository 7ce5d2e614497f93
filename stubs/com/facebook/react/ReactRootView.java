/*
 * Stand-in for React Native's root view (React Native is not served here): an empty frame that
 * the React Native screens would draw into.
 */
package com.facebook.react;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
