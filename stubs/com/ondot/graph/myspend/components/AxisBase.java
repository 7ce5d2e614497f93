package com.ondot.graph.myspend.components;

import kr.ValueFormatter;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); what the two axes of the trend chart share. */
public class AxisBase extends ir.ComponentBase {
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int textColor = 0xFF000000;
    private float textSize = 10f;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    /** Whether grid lines are drawn. */
    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    /** Whether the axis line is drawn. */
    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** The colour of the labels. */
    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** The size of the labels' text, in dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    /** The formatter of the labels. */
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The formatter of the labels. */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
