package com.banking.bankinglibrary.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;

/** Colour lists built from the brand colours. */
public final class ColorConfig {

    private ColorConfig() {
    }

    public static ColorStateList getNavigationTint() {
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{AppTheme.INSTANCE.getPrimaryColor(), Color.GRAY});
    }

    public static ColorStateList getButtonTintList() {
        return ColorStateList.valueOf(AppTheme.INSTANCE.getPrimaryColor());
    }
}
