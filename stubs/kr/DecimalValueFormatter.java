package kr;

import java.text.DecimalFormat;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); an axis value in a decimal format. */
public class DecimalValueFormatter extends ValueFormatter {
    private final DecimalFormat format;

    public DecimalValueFormatter(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
