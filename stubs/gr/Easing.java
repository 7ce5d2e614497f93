package gr;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); the easing of a chart's entry animation. */
public enum Easing {
    DEFAULT;

    /** The share of the animation done after the share t of its time (0..1). */
    public float getInterpolation(float t) {
        return t;
    }
}
