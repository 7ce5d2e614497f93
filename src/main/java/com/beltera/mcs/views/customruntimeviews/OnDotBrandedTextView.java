/*
 * A TextView that takes the brand hyperlink colour as its text colour as soon as it is built,
 * whichever of the three constructors code or a layout inflater uses.
 */
package com.beltera.mcs.views.customruntimeviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

/**
 * A text (a link, a header) in the app's brand colour for links.
 */
@SuppressLint("AppCompatCustomView")
public class OnDotBrandedTextView extends TextView {

    public OnDotBrandedTextView(Context context) {
        super(context);
        applyBrandingColor();
    }

    public OnDotBrandedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandingColor();
    }

    public OnDotBrandedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBrandingColor();
    }

    /**
     * Runs after super, so it replaces any textColor that the XML attributes or the style gave. A
     * later setTextColor call still overrides it.
     */
    private void applyBrandingColor() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.color_hyperlinks_text));
    }
}
