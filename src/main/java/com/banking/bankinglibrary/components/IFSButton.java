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
        setBackgroundTintList(ColorConfig.getButtonTintList());
    }
}
