package com.beltera.mcs.views.customruntimeviews;

import a3.b_2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.beltera.mcs.R;

public class OndotCustomRelativeLayout extends RelativeLayout{
    public OndotCustomRelativeLayout(Context context) {
        super(context);
        setBackgroundColor(b_2.getColor(getContext(), R.color.color_primary_button_background));
    }

    public OndotCustomRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(b_2.getColor(getContext(), R.color.color_primary_button_background));
    }

    public OndotCustomRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(b_2.getColor(getContext(), R.color.color_primary_button_background));
    }

    public OndotCustomRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setBackgroundColor(b_2.getColor(getContext(), R.color.color_primary_button_background));
    }
}
