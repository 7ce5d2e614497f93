/*
 * Linear layout that fills its background with the secondary anchor header color in every
 * constructor, so creating it from code or inflating it from XML gives the same background. The
 * color is resolved through the view's own context.
 */
package com.beltera.mcs.views.customruntimeviews;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.beltera.mcs.R;

public class OndotCustomLinearLayout extends LinearLayout{
    public OndotCustomLinearLayout(Context context) {
        super(context);
        // The background is set after super returns, so it replaces any background given in the
        // XML attributes.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_secondary_anchor_header_background));
    }

    public OndotCustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_secondary_anchor_header_background));
    }

    public OndotCustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_secondary_anchor_header_background));
    }

    public OndotCustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The four-argument superclass constructor exists only from API level 21.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_secondary_anchor_header_background));
    }
}
