package com.banking.bankinglibrary.utils;

import android.graphics.Color;

/** Colour arithmetic for the screens' headers. */
public final class ColorHelper {

    private ColorHelper() {
    }

    /** The colour with each of its red, green and blue raised by the amount (lowered when negative), kept within 0..255. */
    public static int adjustColor(int color, int amount) {
        return Color.argb(Color.alpha(color), clamp(Color.red(color) + amount), clamp(Color.green(color) + amount),
                clamp(Color.blue(color) + amount));
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
