package jr;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); the data of a trend chart: its data sets of bars. */
public class BarData {
    private final List<nr.IBarDataSet> dataSets = new ArrayList<>();
    private float valueTextSize = 10f;
    private float barWidth = 0.85f;
    private boolean highlightEnabled = true;

    public BarData(List<? extends nr.IDataSet> dataSets) {
        for (nr.IDataSet set : dataSets) {
            this.dataSets.add((nr.IBarDataSet) set);
        }
    }

    /** The data sets. */
    public List<nr.IBarDataSet> getDataSets() {
        return dataSets;
    }

    /** The size of the values' text. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /** The width of a bar, as a share of the space of one x step. */
    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Whether a tap highlights a bar. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }
}
