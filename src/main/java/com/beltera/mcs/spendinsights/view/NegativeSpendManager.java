package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.view.View;

import com.beltera.mcs.spendinsights.model.MonthlyInsight;

/**
 * Shows the note that explains a negative spend (more refunds than purchases) beside a spend
 * breakdown, for the month the breakdown shows.
 */
public class NegativeSpendManager {

    public enum SpendType {
        WHAT
    }

    private final View infoView;

    public NegativeSpendManager(View infoView) {
        this.infoView = infoView;
    }

    /** Called as the user's session is set; the manager keeps nothing between sessions. */
    public static void init() {
    }

    public void updateInfo(Context context, SpendType spendType, MonthlyInsight insight, String cardId) {
        if (infoView == null) {
            return;
        }
        boolean negative = insight != null && insight.getInsights() != null
                && insight.getInsights().getTotalSpend() < 0;
        infoView.setVisibility(negative ? View.VISIBLE : View.GONE);
    }
}
