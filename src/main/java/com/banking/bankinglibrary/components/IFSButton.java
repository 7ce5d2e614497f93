/*
 * A button that takes the brand tint when it is built and can switch between a filled look and a
 * white one with brand-coloured text.
 */
package com.banking.bankinglibrary.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.banking.bankinglibrary.utils.ColorConfig;

/** The bank's button, tinted with the brand colour. */
public class IFSButton extends AppCompatButton {

    public IFSButton(Context context) {
        this(context, null);
    }

    public IFSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it replaces any background tint given in the layout XML.
        setBackgroundTintList(ColorConfig.getButtonTintList());
    }

    /** How a button is drawn: filled, outlined, or the quieter secondary look. */
    public enum ButtonStyle {
        PRIMARY,
        PRIMARY_OUTLINED,
        SECONDARY
    }

    public void setButtonStyle(ButtonStyle style) {
        int primary = com.banking.bankinglibrary.utils.AppTheme.INSTANCE.getPrimaryColor();
        if (style == ButtonStyle.PRIMARY) {
            setBackgroundTintList(ColorConfig.getButtonTintList());
            setTextColor(com.banking.bankinglibrary.utils.AppTheme.INSTANCE.getOnPrimaryColor());
        } else {
            setBackgroundTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.WHITE));
            setTextColor(primary);
        }
    }
}
