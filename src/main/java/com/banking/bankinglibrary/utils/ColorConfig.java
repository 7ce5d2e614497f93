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

    public static android.graphics.drawable.Drawable tintIcon(int color) {
        return getBackIcon(color);
    }

    /** The back arrow in the colour given. */
    public static android.graphics.drawable.Drawable backIcon(int color) {
        return getBackIcon(color);
    }

    public static android.graphics.drawable.Drawable getNavigationIcon(int color) {
        return getBackIcon(color);
    }

    public static android.graphics.drawable.Drawable getBackIcon(int color) {
        android.graphics.drawable.Drawable icon = androidx.core.content.ContextCompat.getDrawable(Utils.getAppContext(),
                androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        if (icon != null) {
            icon = icon.mutate();
            icon.setTint(color);
        }
        return icon;
    }

    public static ColorStateList tintList(int color) {
        return toColorStateList(color);
    }

    public static ColorStateList toColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    public static ColorStateList getButtonTintList() {
        return ColorStateList.valueOf(AppTheme.INSTANCE.getPrimaryColor());
    }

    /** The color as the tint of a button (the bill pay screens' name of toColorStateList). */
    public static ColorStateList getTintList(int color) {
        return toColorStateList(color);
    }

    /** The background of a filled button: the primary colour with rounded corners. */
    public static android.graphics.drawable.Drawable getButtonBackground() {
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(getButtonTintList());
        background.setCornerRadius(AppTheme.INSTANCE.getButtonCornerRadius());
        return background;
    }

    /** The color lightened (factor above 1) or darkened (below 1) in its brightness. */
    public static int adjustColor(int color, float factor) {
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(color, hsv);
        hsv[2] = Math.min(1f, hsv[2] * factor);
        return android.graphics.Color.HSVToColor(android.graphics.Color.alpha(color), hsv);
    }
}
