package nr;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); a data set of a chart. */
public interface IDataSet {
    int getEntryCount();
}
