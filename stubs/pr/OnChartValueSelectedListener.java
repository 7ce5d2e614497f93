package pr;

import com.ondot.graph.myspend.data.Entry;

import lr.Highlight;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); told when an entry of a chart is selected, or the selection is cleared. */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
