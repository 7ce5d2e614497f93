/*
 * An ImageView that tints its drawable with the brand icon colour resource from each constructor,
 * so an icon set in a layout takes that colour.
 */
package com.beltera.mcs.views.customruntimeviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

/**
 * An icon tinted in the app's brand colour for icons.
 */
@SuppressLint("AppCompatCustomView")
public class OndotBrandedNormalImageView extends ImageView {

    public OndotBrandedNormalImageView(Context context) {
        super(context);
        applyBrandingColor();
    }

    public OndotBrandedNormalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandingColor();
    }

    public OndotBrandedNormalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBrandingColor();
    }

    /**
     * SRC_IN keeps the image's alpha and replaces its colours, so the icon keeps its shape while
     * every opaque pixel turns the brand colour. The filter belongs to the view, so it also
     * applies to images set later.
     */
    private void applyBrandingColor() {
        setColorFilter(ContextCompat.getColor(getContext(), R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
    }
}
