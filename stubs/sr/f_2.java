package sr;

import android.content.res.Resources;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); its utilities. */
public final class f_2 {
    private f_2() {
    }

    /** The pixels of a length in dp. */
    public static float e(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
