/*
 * Toggle button that swaps its background between an on and an off drawable each time its checked
 * state is set. Only the on background is tinted, with an app icon color. The constructors do no
 * extra setup, so the background is chosen only inside setChecked.
 */
package com.beltera.mcs.views.customruntimeviews;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.beltera.mcs.R;

public class OndotBrandedToggleButton extends AppCompatToggleButton {
    private int colorResId = R.color.color_app_icon_image;


    public OndotBrandedToggleButton(Context context) {
        super(context);
    }

    public OndotBrandedToggleButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public OndotBrandedToggleButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Switches between the on and off toggle backgrounds and tints the on background.
     * @param checked sets the button to checked or unchecked
     */
    @Override
    public void setChecked(boolean checked)
    {
        super.setChecked(checked);

        if(checked)
        {
            // The background is set first so that getBackground below returns the on drawable that
            // receives the tint; the off drawable is left untinted.
            setBackgroundResource(R.drawable.toggle_on);

            // If setChecked runs from the superclass constructor, Java has not yet run this
            // class's field initializers and colorResId is still 0, so the default is restored
            // here before it is used.
            if(this.colorResId == 0)
                this.colorResId = R.color.color_app_icon_image;

            if(getBackground() != null) {
                Drawable background = getBackground();
                background.setTint(ContextCompat.getColor(Integer.parseInt("0") != 0 ? null : getContext(), colorResId));
            }
        }
        else {
            setBackgroundResource(R.drawable.toggle_off);
        }
    }
}
