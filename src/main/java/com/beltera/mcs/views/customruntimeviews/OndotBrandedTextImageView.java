/*
 * Image view that tints its drawable with the app text color, or with a dedicated dark-mode color
 * when the device reports dark mode.
 */
package com.beltera.mcs.views.customruntimeviews;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.beltera.mcs.R;
import com.beltera.mcs.utils.DeviceUtils;

@SuppressLint("AppCompatCustomView")
public class OndotBrandedTextImageView extends ImageView {
    /**
     * Tint color resource; it is replaced only when dark mode is on, and the choice is made once,
     * when the view is constructed.
     */
    int colorResId = R.color.color_app_text;

    public OndotBrandedTextImageView(Context context) {
        super(context);
        applyBrandingColor();
    }

    public OndotBrandedTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandingColor();
    }

    public OndotBrandedTextImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBrandingColor();
    }

    private void applyBrandingColor(){
        if (DeviceUtils.isDarkModeEnabled(getContext())){
            colorResId = R.color.text_image_dark_mode_color;
        }
        // SRC_IN keeps the tint only where the drawable is opaque, so every visible pixel takes
        // the color and transparent areas stay clear.
        setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), colorResId), PorterDuff.Mode.SRC_IN));
    }
}
