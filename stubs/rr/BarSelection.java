package rr;

import com.ondot.graph.myspend.data.Entry;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); the selected bar of the trend chart and its label, which the chart draws marked. */
public final class BarSelection {
    private static Entry selectedEntry;
    private static String selectedLabel;

    private BarSelection() {
    }

    public static void setSelectedEntry(Entry entry) {
        selectedEntry = entry;
    }

    public static Entry getSelectedEntry() {
        return selectedEntry;
    }

    public static void setSelectedLabel(String label) {
        selectedLabel = label;
    }

    public static String getSelectedLabel() {
        return selectedLabel;
    }
}
