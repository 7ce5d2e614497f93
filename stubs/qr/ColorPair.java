package qr;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); the start and end colour of a gradient. */
public class ColorPair {
    private final int startColor;
    private final int endColor;

    public ColorPair(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}
