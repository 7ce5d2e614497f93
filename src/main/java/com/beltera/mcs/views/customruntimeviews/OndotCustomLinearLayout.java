package com.beltera.mcs.views.customruntimeviews;

import a3.b_2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.beltera.mcs.R;

public class OndotCustomLinearLayout extends LinearLayout{
    public OndotCustomLinearLayout(Context context) {
        super(context);
        setBackgroundColor(b_2.getColor(getContext(), R.color.color_secondary_anchor_header_background));
    }

    public OndotCustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(b_2.getColor(getContext(), R.color.color_secondary_anchor_header_background));
    }

    public OndotCustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(b_2.getColor(getContext(), R.color.color_secondary_anchor_header_background));
    }

    public OndotCustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setBackgroundColor(b_2.getColor(getContext(), R.color.color_secondary_anchor_header_background));
    }
}
