package pr;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); told where a pie chart was tapped: in its hole, outside it, or on a slice. */
public interface InnerCircleClickListener {
    void onInnerCircleClick();

    void onOuterClick();

    void onSliceClick();
}
