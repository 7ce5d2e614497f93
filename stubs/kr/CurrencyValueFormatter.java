package kr;

import java.text.DecimalFormat;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); a bar's amount: the currency symbol, then the amount with the given decimals. */
public class CurrencyValueFormatter extends ValueFormatter {
    private final String currencySymbol;
    private final DecimalFormat format;

    public CurrencyValueFormatter(int decimals, String currencySymbol, DecimalFormat format) {
        this.currencySymbol = currencySymbol == null ? "" : currencySymbol;
        this.format = format;
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
    }

    @Override
    public String getFormattedValue(float value) {
        return currencySymbol + format.format(value);
    }
}
