package com.ondot.graph.myspend.data;

import qr.ColorPair;

/**
 * Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); a bar of the trend chart: a month that has not come yet is drawn faded, a negative
 * spend (drawn with its absolute height) in its own gradient.
 */
public class BarEntry extends Entry {
    private final boolean future;
    private final boolean negative;
    private final ColorPair gradient;

    public BarEntry(float x, float y, Object data, boolean future, boolean negative, ColorPair gradient) {
        super(x, y, data);
        this.future = future;
        this.negative = negative;
        this.gradient = gradient;
    }

    public boolean isFuture() {
        return future;
    }

    public boolean isNegative() {
        return negative;
    }

    public ColorPair getGradient() {
        return gradient;
    }
}
