/*
 * A radio button for one cash amount; it adds nothing to AppCompatRadioButton beyond the two
 * constructors that code and layouts use.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** An amount button of the card-free cash screen. */
public class CashRadioButton extends AppCompatRadioButton {
    public CashRadioButton(Context context) {
        super(context);
    }

    public CashRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
