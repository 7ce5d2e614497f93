package com.ondot.graph.myspend.data;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); a slice of a pie chart: its value, its label and the object it stands for. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
