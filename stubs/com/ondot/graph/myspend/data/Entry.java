package com.ondot.graph.myspend.data;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); one value of a chart: its x and y, and the object it stands for. */
public class Entry {
    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
