package com.ondot.graph.myspend.components;

/**
 * Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); the x axis of the trend chart, whose label of the selected bar is drawn on a
 * background of its own (active colours), the others in the inactive colours.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;
    private float granularity = 1f;
    private Integer activeBackgroundColor;
    private Integer activeTextColor;
    private Integer inactiveBackgroundColor;
    private Integer inactiveTextColor;

    /** Where the axis is drawn. */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** The step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** The background of the selected bar's label. */
    public void setActiveBackgroundColor(int color) {
        activeBackgroundColor = color;
    }

    /** The text colour of the selected bar's label. */
    public void setActiveTextColor(int color) {
        activeTextColor = color;
    }

    /** The background of the other labels. */
    public void setInactiveBackgroundColor(int color) {
        inactiveBackgroundColor = color;
    }

    /** The text colour of the other labels. */
    public void setInactiveTextColor(int color) {
        inactiveTextColor = color;
    }

    public Integer getActiveBackgroundColor() {
        return activeBackgroundColor;
    }

    public int getLabelTextColor(boolean active) {
        Integer color = active ? activeTextColor : inactiveTextColor;
        return color == null ? getTextColor() : color;
    }

    public Integer getInactiveBackgroundColor() {
        return inactiveBackgroundColor;
    }
}
