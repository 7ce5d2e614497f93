/*
 * Reads spend insights from two content providers off the main thread and hands the assembled
 * SpendInsightResponse, or null, to a callback together with the caller's request id.
 * Merchant-type rows are read first and grouped by the id of the monthly insight they belong to.
 * Monthly rows are read next: each picks up its merchant list by its own insights id and is then
 * routed by category either into one aggregated list or into a per-card entry keyed by card id.
 * All three collections are instance fields filled in place, so merchant loading has to come
 * before monthly loading, and running the same instance again would add to the same collections.
 */
package com.beltera.mcs.spendinsights.database;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.model.SpendInsightsResponseDataList;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import util.StringHelper;

/**
 * Takes a Context as task input and yields the built response, or null after a runtime failure, as
 * its Object result.
 */
public class SpendInsightRetrieveOperation extends OnDotAsyncTask<Context, Integer, Object>
{
    private final MySpendDatabaseCallback callback;
    /**
     * Echoed back to the callback unchanged so the caller can tell which request this answer
     * belongs to.
     */
    private final int requestId;

    /**
     * Monthly insights of the aggregated category, kept in the order the cursor returned them.
     */
    private final List monthlyInsights = new ArrayList<>();
    /**
     * Maps a monthly row's per-card id to the PerCardInsight collecting all monthly rows for that
     * card.
     */
    private final HashMap perCardInsights = new HashMap<>();
    /**
     * Maps a monthly insight id to the list of MerchantTypeInsight rows that reference it; read
     * later by loadMonthlyInsights.
     */
    private final HashMap merchantTypeInsightsByMonthlyId = new HashMap<>();

    public SpendInsightRetrieveOperation(final int requestId, final MySpendDatabaseCallback callback)
    {
        this.callback = callback;
        this.requestId = requestId;
    }

    // Groups the merchant type insights by the id of their monthly insight
    private void loadMerchantInsights(final Context c)
    {
        final ContentResolver cR;
        final Cursor cursor;

        cR = c.getContentResolver();
        // No selection, arguments or sort order are passed, so every row of the provider comes
        // back in its default order.
        cursor = cR.query(Integer.parseInt("") != 0 ? null : MerchantInsightsProvider.CONTENT_URI, Integer.parseInt("") != 0 ? null : MerchantInsightsProvider.merchantTableColumns, null, null, null);

        // With no cursor the map stays empty, and every monthly insight later receives a null
        // merchant list.
        if(cursor == null)
            return;

        MerchantTypeInsight insight;
        int key;

        while (cursor.moveToNext())
        {
            insight = new MerchantTypeInsight();
            insight.setInsightsId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 2 % key != 0 ? StringDecoder.substring(86, "") : "", 94))));
            insight.setTypeCode(cursor.getString(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 3 % key == 0 ? "" : StringDecoder.substring(44, ""), 11))));

            insight.setInsights(new Insights());
            insight.setMonthlyInsightId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 5 % key == 0 ? "" : StringDecoder.replace("", 124), 167))));
            insight.getInsights().setTotalSpend(cursor.getFloat(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 5 % key == 0 ? "" : StringDecoder.substring(98, ""), 100))));
            insight.getInsights().setNumberOfTransactions(cursor.getInt(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 5 % key != 0 ? StringDecoder.replace("", 67) : "", 5))));

            // Transaction ids are stored as one delimited string; they are parsed only when
            // StringHelper reports the value as non-empty, otherwise the id list stays unset.
            final String temp = cursor.getString(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 2 % key != 0 ? StringDecoder.substring(101, "") : "", 2)));
            final CharSequence[] values = Integer.parseInt("") != 0 ? null : new CharSequence[1];
            values[0] = temp;
            if(StringHelper.isNotEmpty(values))
            {
                insight.getInsights().setTransactionIds(Integer.parseInt("") != 0 ? null : new ArrayList<Long>());
                final String[] split = temp.split("");
                for (final String aSplit : split)
                    (Integer.parseInt("") != 0 ? null : insight.getInsights().getTransactionIds()).add(Long.valueOf(aSplit));
            }

            // The first row for a monthly id creates a mutable ArrayList, because a bare
            // singletonList would reject later adds; rows with ids A, A, B give A mapped to two
            // insights and B to one.
            if (merchantTypeInsightsByMonthlyId.containsKey(insight.getMonthlyInsightId()))
            {
                Objects.requireNonNull((List) (Integer.parseInt("") != 0 ? null : merchantTypeInsightsByMonthlyId.get(insight.getMonthlyInsightId()))).add(insight);
            } else
            {
                merchantTypeInsightsByMonthlyId.put(insight.getMonthlyInsightId(), new ArrayList<>(Collections.singletonList(insight)));
            }
        }

        cursor.close();
    }

    // Sorts the monthly insights into the aggregated ones and the ones of each card
    private void loadMonthlyInsights(final Context c)
    {
        final ContentResolver cR;
        final Cursor cursor;

        cR = c.getContentResolver();
        // Same unfiltered query as for merchant rows, against the monthly provider.
        cursor = cR.query(Integer.parseInt("") != 0 ? null : MonthlyInsightsProvider.CONTENT_URI, Integer.parseInt("") != 0 ? null : MonthlyInsightsProvider.columns, null, null, null);

        if(cursor == null)
            return;

        // Any exception ends the loop but keeps the rows collected so far, and the cursor is still
        // closed afterwards.
        try
        {
            MonthlyInsight insight;
            int key;
            while (!cursor.isClosed() && cursor.moveToNext())
            {
                insight = new MonthlyInsight();
                insight.setInsightsId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 5 % key != 0 ? StringDecoder.replace("", 91) : "", 2209))));
                insight.setYear(cursor.getInt(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 2 % key == 0 ? "" : StringDecoder.replace("", 119), 2499))));
                insight.setMonthNumber(cursor.getInt(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 5 % key != 0 ? StringDecoder.replace("", 42) : "", 4))));
                insight.setMonth(cursor.getString(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 5 % key == 0 ? "" : StringDecoder.replace("", 103), 49))));
                insight.setCategory(cursor.getString(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 3 % key == 0 ? "" : StringDecoder.replace("", 55), 86))));
                insight.setPerCardId(cursor.getInt(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 3 % key == 0 ? "" : StringDecoder.replace("", 85), 100))));

                insight.setInsights(new Insights());
                insight.getInsights().setTotalSpend(cursor.getFloat(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 5 % key == 0 ? "" : StringDecoder.replace("", 2), 5))));
                insight.getInsights().setNumberOfTransactions(cursor.getInt(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 2 % key == 0 ? "" : StringDecoder.substring(120, ""), 93))));

                final String temp = cursor.getString(cursor.getColumnIndex(StringDecoder.replace((key = StringDecoder.replace()) * 3 % key != 0 ? StringDecoder.replace("", 40) : "", -33)));
                final CharSequence[] values = Integer.parseInt("") != 0 ? null : new CharSequence[1];
                values[0] = temp;
                if(StringHelper.isNotEmpty(values))
                {
                    insight.getInsights().setTransactionIds(Integer.parseInt("") != 0 ? null : new ArrayList<Long>());
                    final String[] split = temp.split("");
                    for (final String aSplit : split)
                        (Integer.parseInt("") != 0 ? null : insight.getInsights().getTransactionIds()).add(Long.valueOf(aSplit));
                }

                // The lookup key is this row's insights id; when no merchant row referenced it,
                // the merchant list is set to null.
                insight.setMerchantTypeInsights((List) merchantTypeInsightsByMonthlyId.get(insight.getInsightsId()));

                // Category decides the destination: one value goes to the aggregated list, another
                // to per-card grouping, and any other category is dropped; a null category throws
                // and is absorbed by the catch below.
                if((Integer.parseInt("") != 0 ? null : insight.getCategory()).equals(StringDecoder.replace((key = StringDecoder.replace()) * 3 % key != 0 ? StringDecoder.replace("", 86) : "", 4)))
                {
                    monthlyInsights.add(insight);
                } else if(insight.getCategory().equals(StringDecoder.replace((key = StringDecoder.replace()) * 4 % key != 0 ? StringDecoder.substring(66, "") : "", 1025)))
                {
                    PerCardInsight perCardInsight;

                    // Rows for card 7 in months 1 and 2 end up as one PerCardInsight with card
                    // reference 7 holding both monthly insights.
                    if(perCardInsights.containsKey(insight.getPerCardId()))
                    {
                        perCardInsight = (PerCardInsight)(Integer.parseInt("") != 0 ? null : perCardInsights.get(insight.getPerCardId()));

                        Objects.requireNonNull(perCardInsight).getMonthlyInsights().add(insight);
                    } else
                    {
                        perCardInsight = new PerCardInsight();
                        (Integer.parseInt("") != 0 ? null : perCardInsight).setCardReferenceId(insight.getPerCardId());
                        (Integer.parseInt("") != 0 ? null : perCardInsight).setMonthlyInsights(new ArrayList<MonthlyInsight>());

                        if (Integer.parseInt("") == 0)
                            perCardInsight.getMonthlyInsights().add(insight);

                        perCardInsights.put(insight.getPerCardId(), perCardInsight);
                    }
                }
            }
        } catch (final Exception ignored) {}

        cursor.close();
    }

    /**
     * Merchant rows must be loaded first, since monthly rows fetch their merchant lists from the
     * map that step fills.
     */
    private SpendInsightResponse buildResponse(final Context c)
    {
        loadMerchantInsights(c);
        if (Integer.parseInt("") == 0)
            loadMonthlyInsights(c);

        final SpendInsightResponse spendInsightResponse = Integer.parseInt("") != 0 ? null : new SpendInsightResponse();
        final SpendInsightsResponseDataList responseData = Integer.parseInt("") != 0 ? null : new SpendInsightsResponseDataList();
        responseData.setAggregatedInsights(Integer.parseInt("") != 0 ? null : new AggregatedInsights());

        if (!(Integer.parseInt("") != 0))
        {
            responseData.getAggregatedInsights().setMonthlyInsights(monthlyInsights);
            // Per-card entries follow HashMap iteration order, not cursor order.
            responseData.setPerCardInsights(new ArrayList<>(perCardInsights.values()));
        }

        // The response always carries exactly one data entry, in a list that cannot be modified.
        spendInsightResponse.setResponseDataList(Collections.singletonList(responseData));

        return spendInsightResponse;
    }

    /**
     * Runs after doInBackground and forwards its result, which may be null, with the stored
     * request id; the -1 and null arguments are fixed for this operation.
     */
    @Override
    public void onPostExecute(final Object result)
    {
        if(!(Integer.parseInt("") != 0))
            callback.onDatabaseDataCollected(requestId, result, -1, null);

        super.onPostExecute(result);
    }

    /**
     * Only the first Context is used; an empty array throws ArrayIndexOutOfBoundsException, which
     * like any other RuntimeException becomes a null result handed to the callback.
     */
    @Override
    public Object doInBackground(final Context... contexts)
    {
        try
        {
            return buildResponse(contexts[0]);
        } catch (final RuntimeException e)
        {
            return null;
        }
    }
}
