package jr;

import com.ondot.graph.myspend.data.PieDataSet;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); the data of a pie chart: its one data set. */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public int getDataSetCount() {
        return dataSet == null ? 0 : 1;
    }

    public PieDataSet getDataSetByIndex(int index) {
        return index == 0 ? dataSet : null;
    }
}
