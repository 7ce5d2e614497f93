package com.beltera.mcs.spendinsights.view;

import static org.junit.Assert.assertEquals;

import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The trend graph's queue of month requests: a month chosen while none waits is fetched at once,
 * later ones wait their turn, each waiting month is requested once, and a month's answer moves
 * the queue on.
 */
@RunWith(RobolectricTestRunner.class)
public class MySpendTrendQueueTest {

    private final List<String> calls = new ArrayList<>();

    private final TrendGraphValueSelectionCallback callback = new TrendGraphValueSelectionCallback() {
        @Override
        public void onGraphValueSelected(boolean selected, MonthlyInsight monthlyInsight) {
            calls.add("selected " + selected + " " + monthlyInsight.getMonthNumber());
        }

        @Override
        public void requestTrendTransactionData(MonthlyInsight monthlyInsight) {
            calls.add("request " + monthlyInsight.getMonthNumber());
        }
    };

    private static MonthlyInsight month(int number) {
        MonthlyInsight insight = new MonthlyInsight();
        insight.setMonthNumber(number);
        return insight;
    }

    @Test
    public void monthsAreRequestedOneAtATimeInTheOrderChosen() {
        MySpendTrendQueue queue = new MySpendTrendQueue(callback);

        queue.addApiCall(month(3));
        queue.addApiCall(month(4));
        queue.executeNextElement();
        queue.executeNextElement();
        queue.removeLastMatchedElement(4);
        queue.removeLastMatchedElement(3);
        queue.executeNextElement();

        assertEquals(List.of("selected true 3", "selected false 4", "request 3", "request 4"), calls);
    }
}
