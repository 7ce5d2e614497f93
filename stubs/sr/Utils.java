package sr;

import android.content.res.Resources;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); its utilities. */
public final class Utils {
    private Utils() {
    }

    /** The pixels of a length in dp. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
