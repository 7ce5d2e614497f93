package com.beltera.mcs.spendinsights.interfaces;

import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;

/** Told when a slice of the category graph or a month above it is chosen. */
public interface CategoryGraphValueSelectionCallback {
    void onCategoryGraphValueSelected(MerchantTypeInsight merchantTypeInsight);
    void onCategoryGraphMonthValueSelected(boolean fetch, MonthlyInsight monthlyInsight);
}
