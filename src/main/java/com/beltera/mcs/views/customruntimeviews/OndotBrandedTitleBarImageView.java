/*
 * Image view for title bars that tints its drawable with a title-bar color, or with the
 * title-background color when its XML attribute string contains a given marker. The constructors
 * that receive attributes read them first and tint afterwards, so a color picked from the
 * attributes is the one applied. The context-only constructor skips the attribute step and keeps
 * the default color.
 */
package com.beltera.mcs.views.customruntimeviews;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

@SuppressLint("AppCompatCustomView")
public class OndotBrandedTitleBarImageView extends ImageView {

    /**
     * Default tint resource; applyStyledColor may replace it before the tint is set.
     */
    private int colorResId = R.color.color_title_bar_image;

    public OndotBrandedTitleBarImageView(Context context) {
        super(context);
        applyBrandingColor();
    }

    public OndotBrandedTitleBarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyledColor(context, attrs);
        applyBrandingColor();
    }

    public OndotBrandedTitleBarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyledColor(context, attrs);
        applyBrandingColor();
    }

    /**
     * When the attribute is absent, getString returns null and the default color stays. A
     * NullPointerException during the read is swallowed, which also leaves the default.
     */
    private void applyStyledColor(Context context, AttributeSet attributeSet) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.OndotBrandedTitleBarImageView);
            String defaultBrandingIVColors = typedArray.getString(R.styleable.OndotBrandedTitleBarImageView_defaultBrandingIVColors);
            if (defaultBrandingIVColors != null) {
                int seed = StringDecoder.substring();
                if (defaultBrandingIVColors.contains(StringDecoder.substring(6, seed * 2 % seed != 0 ? StringDecoder.substring(105, "") : "")))
                {
                    colorResId = R.color.color_title_background;
                }
            }
        } catch (NullPointerException e) {

        }
    }

    private void applyBrandingColor(){
        int color;
        Context context;
        if (Integer.parseInt("") != 0) {
            color = 1;
            context = null;
        } else {
            color = colorResId;
            context = getContext();
        }

        // Tints with SRC_IN, so the drawable's opaque pixels all take the resolved color.
        setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
    }
}
