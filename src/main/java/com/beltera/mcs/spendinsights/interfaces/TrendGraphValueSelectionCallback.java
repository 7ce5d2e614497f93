package com.beltera.mcs.spendinsights.interfaces;

import com.beltera.mcs.spendinsights.model.MonthlyInsight;

/** Told when a bar of the trend graph is chosen, and asked for the transactions of a month. */
public interface TrendGraphValueSelectionCallback {
    void onGraphValueSelected(boolean selected, MonthlyInsight monthlyInsight);
    void requestTrendTransactionData(MonthlyInsight monthlyInsight);
}
