package nr;

import com.ondot.graph.myspend.data.Entry;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); a data set of bars. */
public interface IBarDataSet extends IDataSet {
    /** The entry at an index. */
    Entry getEntryForIndex(int index);
}
