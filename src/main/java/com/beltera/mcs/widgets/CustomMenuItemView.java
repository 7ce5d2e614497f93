package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** A button of the card app's title bar (back, menu, action). */
public class CustomMenuItemView extends AppCompatImageButton {
    public CustomMenuItemView(Context context) {
        super(context);
    }

    public CustomMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
