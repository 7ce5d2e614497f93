package rr;

import com.ondot.graph.myspend.data.Entry;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); the selected bar of the trend chart and its label, which the chart draws marked. */
public final class f_2 {
    private static Entry selectedEntry;
    private static String selectedLabel;

    private f_2() {
    }

    public static void z(Entry entry) {
        selectedEntry = entry;
    }

    public static Entry w() {
        return selectedEntry;
    }

    public static void A(String label) {
        selectedLabel = label;
    }

    public static String getSelectedLabel() {
        return selectedLabel;
    }
}
