/*
 * Relative layout that fills its background with the primary button background color in every
 * constructor, so creating it from code or inflating it from XML gives the same background. The
 * color is resolved through the view's own context.
 */
package com.beltera.mcs.views.customruntimeviews;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.beltera.mcs.R;

public class OndotCustomRelativeLayout extends RelativeLayout{
    public OndotCustomRelativeLayout(Context context) {
        super(context);
        // The background is set after super returns, so it replaces any background given in the
        // XML attributes.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_primary_button_background));
    }

    public OndotCustomRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_primary_button_background));
    }

    public OndotCustomRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_primary_button_background));
    }

    public OndotCustomRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The four-argument superclass constructor exists only from API level 21.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_primary_button_background));
    }
}
