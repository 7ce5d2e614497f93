/*
 * A check box whose button drawable is tinted with the brand icon colour resource. Each
 * constructor applies the tint, so boxes made in code and boxes inflated from layouts look the
 * same.
 */
package com.beltera.mcs.views.customruntimeviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.beltera.mcs.R;

/**
 * A check box whose box is tinted in the app's brand colour (as the branded toggle button's on state).
 */
public class OndotBrandedCheckBox extends AppCompatCheckBox {

    public OndotBrandedCheckBox(Context context) {
        super(context);
        applyBrandingColor();
    }

    public OndotBrandedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandingColor();
    }

    public OndotBrandedCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBrandingColor();
    }

    /**
     * ColorStateList.valueOf builds a list with one colour for every state, so checked and
     * unchecked boxes get the same tint. CompoundButtonCompat applies it through the AppCompat
     * tinting that this widget supports.
     */
    private void applyBrandingColor() {
        CompoundButtonCompat.setButtonTintList(this,
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_app_icon_image)));
    }
}
