package com.ondot.graph.myspend.data;

import java.util.ArrayList;
import java.util.List;

import qr.ColorPair;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); the slices of a pie chart with their colours. */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private List<ColorPair> gradientColors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** The colour of a slice; the colours repeat when there are fewer than slices. */
    public int getColor(int index) {
        return colors == null || colors.isEmpty() ? 0xFF9E9E9E : colors.get(index % colors.size());
    }

    public void setGradientColors(List<ColorPair> gradientColors) {
        this.gradientColors = gradientColors;
    }

    public List<ColorPair> getGradientColors() {
        return gradientColors;
    }
}
