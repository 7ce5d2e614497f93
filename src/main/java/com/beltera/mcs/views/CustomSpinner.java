package com.beltera.mcs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The card screens' drop-down: a spinner whose chosen value's text shows an arrow that points
 * down while the list is closed.
 */
public class CustomSpinner extends AppCompatSpinner {

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts the down arrow at the end of the text that shows the chosen value. */
    public void setArrowDown(TextView selectedText) {
        if (selectedText != null) {
            selectedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        }
    }

    /** Where the chosen value's text sits in the spinner (a Gravity value). */
    public void setDropDownGravity(int gravity) {
        setGravity(gravity);
    }
}
