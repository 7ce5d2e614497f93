/*
 * A text view that turns on uniform auto-sizing in both constructors, so its text shrinks from
 * 18sp in 1sp steps, down to 8sp, until it fits the view's bounds.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/** A text view whose text shrinks to fit its width. */
public class AutoResizeTextView extends AppCompatTextView {
    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, 18, 1, TypedValue.COMPLEX_UNIT_SP);
    }
}
