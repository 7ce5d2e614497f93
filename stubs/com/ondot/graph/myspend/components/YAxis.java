package com.ondot.graph.myspend.components;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); the y axis of the trend chart: its range and its labels. */
public class YAxis extends AxisBase {
    private float axisMaximum = Float.NaN;
    private float axisMinimum = 0f;
    private float spaceTop = 10f;
    private int labelCount = 6;
    private boolean forceLabels;

    /** The highest value of the axis. */
    public void setAxisMaximum(float maximum) {
        axisMaximum = maximum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** The lowest value of the axis. */
    public void setAxisMinimum(float minimum) {
        axisMinimum = minimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** The space above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    /** The number of labels, and whether exactly that many are drawn. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }
}
