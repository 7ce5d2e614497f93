package com.beltera.mcs.spendinsights.utils;

import static org.junit.Assert.assertEquals;

import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The trend graph of one card: its scale is the month with the largest spend (refunds
 * counted by size); a card the insights do not name gets the default scale.
 */
@RunWith(RobolectricTestRunner.class)
public class MySpendTrendGraphTest {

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
        card.setMonthlyInsights(new ArrayList<>(Arrays.asList(month(1, 120f), month(2, -200f), month(3, 450f), month(4, 300f))));
        List<PerCardInsight> insights = List.of(card);

        assertEquals(450f, MySpendUtility.createTrendGraphData(7, insights).getHighestTotalSpend(), 0f);
        assertEquals(2000f, MySpendUtility.createTrendGraphData(8, insights).getHighestTotalSpend(), 0f);
    }
}
