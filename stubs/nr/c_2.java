package nr;

import com.ondot.graph.myspend.data.Entry;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); a data set of bars. */
public interface c_2 extends a_2 {
    /** The entry at an index. */
    Entry p(int index);
}
