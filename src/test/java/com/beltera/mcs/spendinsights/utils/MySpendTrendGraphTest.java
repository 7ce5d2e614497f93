/*
 * One test builds a card's monthly insights and asks MySpendUtility.createTrendGraphData for the
 * highest total spend, once with the card's own id and once with an id no card has. The other
 * resolves the logo for months 1 to 12 and compares each against its drawable resource through
 * Robolectric's shadow.
 */
package com.beltera.mcs.spendinsights.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The trend graph of one card: its scale is the month with the largest spend (refunds
 * counted by size); a card the insights do not name gets the default scale. Each month's
 * transactions show that month's logo.
 */
@RunWith(RobolectricTestRunner.class)
public class MySpendTrendGraphTest {

    /**
     * Only the month number, a fixed year and the total spend are set, which is all the scale
     * computation is given.
     */
    private static MonthlyInsight month(int number, float spend) {
        Insights insights = new Insights();
        insights.setTotalSpend(spend);
        MonthlyInsight month = new MonthlyInsight();
        month.setMonthNumber(number);
        month.setYear(2026);
        month.setInsights(insights);
        return month;
    }

    @Test
    public void scaleIsTheLargestSpendOfTheCardEitherWay() {
        PerCardInsight card = new PerCardInsight();
        card.setCardReferenceId(7);
        // Spends of 120, -200, 450 and 300: counting the refund by size makes it 200, so the
        // largest is 450.
        card.setMonthlyInsights(new ArrayList<>(Arrays.asList(month(1, 120f), month(2, -200f), month(3, 450f), month(4, 300f))));
        List<PerCardInsight> insights = List.of(card);

        assertEquals(450f, MySpendUtility.createTrendGraphData(7, insights).getHighestTotalSpend(), 0f);
        // Id 8 matches no card reference in the list, so the result is the default scale of 2000.
        assertEquals(2000f, MySpendUtility.createTrendGraphData(8, insights).getHighestTotalSpend(), 0f);
    }

    @Test
    public void eachMonthShowsItsOwnLogo() {
        Context context = RuntimeEnvironment.getApplication();
        int[] logos = {R.drawable.ic_month_jan, R.drawable.ic_month_feb, R.drawable.ic_month_mar,
                R.drawable.ic_month_apr, R.drawable.ic_month_may, R.drawable.ic_month_jun,
                R.drawable.ic_month_jul, R.drawable.ic_month_aug, R.drawable.ic_month_sep,
                R.drawable.ic_month_oct, R.drawable.ic_month_nov, R.drawable.ic_month_dec};

        // Month numbers start at 1, so month n is checked against logos[n - 1];
        // getCreatedFromResId gives the resource id the drawable was loaded from.
        for (int month = 1; month <= 12; month++) {
            assertEquals("month " + month, logos[month - 1],
                    shadowOf(MySpendUtility.getMonthLogo(context, month)).getCreatedFromResId());
        }
    }
}
