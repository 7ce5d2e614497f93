package kr;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); turns a value into the text a chart shows for it. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
