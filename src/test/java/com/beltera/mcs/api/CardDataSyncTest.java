package com.beltera.mcs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.beltera.mcs.api.connector.DatabaseOperationNavigator;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.interfaces.MCSApiResponseListener;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The card data sync: a card server answer goes to the caller and then to the database
 * (DatabaseOperationNavigator), the spend-insights operation reads an answer as the server
 * sends it, header and all, and an answer's message codes read as the stored assets' messages.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDataSyncTest {

    @Test
    public void cardListAnswerGoesToTheCallerThenToTheDatabaseNavigator() {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Map<String, Object>> received = new AtomicReference<>();
        AtomicBoolean completed = new AtomicBoolean();
        MCSApiHandler.ResponseRouter router = new MCSApiHandler.ResponseRouter(context, "getCardList",
                new MCSApiResponseListener() {
                    @Override
                    public void onResponse(Map<String, Object> response) {
                        received.set(response);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onOperationComplete(String operation) {
                        completed.set(true);
                    }
                });
        Map<String, Object> answer = new HashMap<>();
        answer.put("responseHeader", Collections.singletonMap("statusCode", 0));
        answer.put("responseData", Collections.singletonMap("cards", Collections.emptyList()));

        // The navigator picks the operation by interface names that are hidden, so it stops there.
        NumberFormatException stop = assertThrows(NumberFormatException.class,
                () -> router.onResponse(new HashMap<>(), answer));
        assertSame(answer, received.get());
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame ->
                frame.getClassName().equals(DatabaseOperationNavigator.class.getName())
                        && frame.getMethodName().equals("insertIntoDatabase")));
        // Nothing was written, so the caller is not told that the operation is complete.
        assertFalse(completed.get());
    }

    @Test
    public void answerWithSeveralMessageCodesReadsAsAllTheirMessages() {
        Context context = RuntimeEnvironment.getApplication();
        // One asset group, as AssetsHandler stores the fetched assets; its message table sits
        // under a hidden name (empty here).
        Map<String, Object> messages = new HashMap<>();
        messages.put("E101", "Card is locked.");
        messages.put("E204", "Call the bank.");
        HashMap<String, Object> group = new HashMap<>();
        group.put("", messages);
        AssetsSingleton.getSharedInstance().setParentAssetsMap(Collections.singletonMap("fi", group));
        try {
            String shown = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(context, "E101 E204", null);
            // The line-break markers are hidden names too (empty here), so breaks stand between
            // all letters: the letters tell which messages came back.
            assertEquals("Card is locked.Call the bank.", shown.replace("\n", ""));
        } finally {
            AssetsSingleton.getSharedInstance().setParentAssetsMap(null);
        }
    }

    @Test
    public void spendInsightsAnswerIsReadWithItsHeader() {
        Map<String, Object> insights = new HashMap<>();
        insights.put("totalSpend", 42.5);
        insights.put("numberOfTransactions", 3);
        Map<String, Object> month = new HashMap<>();
        month.put("month", "MAR");
        month.put("monthNumber", 3);
        month.put("year", 2026);
        month.put("insights", insights);
        Map<String, Object> perCard = new HashMap<>();
        perCard.put("cardReferenceId", 7);
        perCard.put("monthlyInsights", Collections.singletonList(month));
        Map<String, Object> data = new HashMap<>();
        data.put("aggregatedInsights", Collections.singletonMap("monthlyInsights", Collections.singletonList(month)));
        data.put("perCardInsights", Collections.singletonList(perCard));
        Map<String, Object> answer = new HashMap<>();
        answer.put("responseHeader", Collections.singletonMap("statusCode", 0));
        answer.put("responseDataList", Collections.singletonList(data));

        // As SpendInsightsListOperation reads the answer before it writes the insights.
        SpendInsightResponse response = MySpendUtility.convertMapToObject(answer, SpendInsightResponse.class);

        MonthlyInsight aggregated = response.getResponseDataList().get(0).getAggregatedInsights()
                .getMonthlyInsights().get(0);
        assertEquals("MAR", aggregated.getMonth());
        assertEquals(3, aggregated.getMonthNumber());
        assertEquals(42.5f, aggregated.getInsights().getTotalSpend(), 0f);
        assertEquals(3, aggregated.getInsights().getNumberOfTransactions());
        assertEquals(7, response.getResponseDataList().get(0).getPerCardInsights().get(0).getCardReferenceId());
    }
}
