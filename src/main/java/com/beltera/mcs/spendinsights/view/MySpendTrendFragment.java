/*
 * Shows each month's spend as a bar on the trend chart and, under it, lists the transactions of
 * the chosen month. getInstance stores the trend data, the outer listener and the card mode before
 * the view exists. onCreateView draws the chart if data is already present; otherwise the first
 * card selection supplies it. A bar tap sets selectedMonthInsight and passes the tap on. When
 * transactions arrive they are grouped under one header built from selectedMonthInsight, so a
 * month must be chosen (or defaulted by buildGraph) before the data comes back, or the list is
 * emptied.
 */
package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.MySpendTransactionListAdaptor;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.spendinsights.utils.TrendMySpendGraphBuilder;
import com.ondot.graph.myspend.charts.BarChart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "when" page of the spend insights: the spend of each month as a bar of the trend graph.
 * Choosing a bar makes its month the current one, tells the screen, and lists the month's
 * transactions under the graph.
 */
public class MySpendTrendFragment extends MySpendBaseFragment implements TrendGraphValueSelectionCallback {
    /**
     * Holds the bars' data. It stays null until getInstance or a card selection sets it, and
     * buildGraph clears the chart when it has no Y values.
     */
    private TrendGraphData trendData;
    /**
     * Receives forwarded bar selections and transaction requests. When it is null, both are
     * dropped.
     */
    private TrendGraphValueSelectionCallback valueSelectionCallback;
    /**
     * When true, buildGraph turns the chart animation off.
     */
    private boolean cardMode;
    /**
     * Holds the month whose transactions the list shows. A bar tap sets it, buildGraph defaults it
     * to the last month, and a card change resets it to null so that default applies again.
     */
    private MonthlyInsight selectedMonthInsight;
    private BarChart trendChart;
    /**
     * Starts as the default currency string and is replaced by the card's symbol on a card
     * selection.
     */
    private String currencySymbol;

    /**
     * Sets fields on this same fragment and returns it rather than a new one. It must run before
     * onCreateView for the graph to be drawn there.
     */
    public MySpendTrendFragment getInstance(TrendGraphData trendData, TrendGraphValueSelectionCallback callback, boolean cardMode) {
        this.trendData = trendData;
        this.valueSelectionCallback = callback;
        this.cardMode = cardMode;
        return this;
    }

    public MonthlyInsight getCurrentInsight() {
        return selectedMonthInsight;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers only when the host is MySpendActivity. Under any other host, card selections
        // and transaction results never reach this fragment.
        if (getActivity() instanceof MySpendActivity) {
            MySpendActivity activity = (MySpendActivity) getActivity();
            activity.setCardSelectionCallBackForTrend(this);
            activity.setTrendTransactionLoaderCallBack(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spend_trend, container, false);
        trendChart = view.findViewById(R.id.trend_graph);
        emptyView = view.findViewById(R.id.trend_no_transaction_lb);
        listView = view.findViewById(R.id.trend_transaction_list);
        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);
        // The adapter starts with an empty map, and onTransactionDataReceived fills it later.
        adapter = new MySpendTransactionListAdaptor(getActivity(), new LinkedHashMap<>(), true, false);
        listView.setAdapter(adapter);
        attachGroupListeners();
        // Runs on every view creation, so a symbol taken from an earlier card selection is
        // replaced by the default here.
        currencySymbol = getString(R.string.default_currency);
        // With no data yet, drawing waits for onCardSelected.
        if (trendData != null) {
            buildGraph();
        }
        return view;
    }

    private void buildGraph() {
        // Leaves without touching the selection when the view does not exist yet or there are no
        // bars to draw. An existing chart is cleared so old bars don't remain.
        if (trendChart == null || trendData == null || trendData.getYAxisGraphValues() == null
                || trendData.getYAxisGraphValues().isEmpty()) {
            if (trendChart != null) {
                trendChart.clear();
            }
            return;
        }
        Context context = requireContext();
        // Positive bars use the travel gradient and negative bars run from red to lighter gray.
        // Passing this fragment as the graph callback is what routes bar taps to
        // onGraphValueSelected.
        new TrendMySpendGraphBuilder(context)
                .setTrendGraph(trendChart)
                .configTrendGraph()
                .setTrendGraphData(trendData)
                .setXAxisConfig()
                .setYAxisConfig()
                .setCurrencySymbol(currencySymbol)
                .setGradientColor(ContextCompat.getColor(context, R.color.color_merchant_travel),
                        ContextCompat.getColor(context, R.color.secondary_color_merchant_travel))
                .setGradientNegativeColor(ContextCompat.getColor(context, R.color.Red),
                        ContextCompat.getColor(context, R.color.LighterGray))
                .setTextColor(ContextCompat.getColor(context, R.color.spend_insight_common_label_color))
                .setAnimation(!cardMode)
                .setTrendGraphCallback(this)
                .buildGraph();
        List<MonthlyInsight> months = trendData.getMonthlyInsights();
        // Keeps an existing selection. Otherwise it picks the last month in the list; for example,
        // with Jan to Jun and nothing chosen, June is selected.
        if (months != null && !months.isEmpty() && selectedMonthInsight == null) {
            selectedMonthInsight = months.get(months.size() - 1);
        }
    }

    @Override
    public void onCardSelected(boolean all, OndotCard card, List<OndotCard> cards, List<PerCardInsight> perCardInsights,
                               AggregatedInsights aggregatedInsights) {
        // Ignores selections while detached, because buildGraph calls requireContext, which would
        // throw.
        if (!isAdded()) {
            return;
        }
        // For all cards, it takes the first card's currency (keeping the previous symbol when the
        // list is empty) and the aggregated data. Otherwise card must be non-null, and its id is
        // parsed to an int to pick its per-card data.
        if (all) {
            if (cards != null && !cards.isEmpty()) {
                currencySymbol = cards.get(0).getCurrencySymbol();
            }
            trendData = MySpendUtility.createTrendGraphData(aggregatedInsights);
        } else {
            currencySymbol = card.getCurrencySymbol();
            trendData = MySpendUtility.createTrendGraphData(MySpendUtility.getIntFromString(card.getcardId()), perCardInsights);
        }
        // Clears the selection so that buildGraph selects the last month of the new data.
        selectedMonthInsight = null;
        buildGraph();
    }

    @Override
    public void onGraphValueSelected(boolean selected, MonthlyInsight monthlyInsight) {
        // Stored before forwarding so that a transaction result arriving later uses this month for
        // its header.
        selectedMonthInsight = monthlyInsight;
        if (valueSelectionCallback != null) {
            valueSelectionCallback.onGraphValueSelected(selected, monthlyInsight);
        }
    }

    @Override
    public void requestTrendTransactionData(MonthlyInsight monthlyInsight) {
        if (valueSelectionCallback != null) {
            valueSelectionCallback.requestTrendTransactionData(monthlyInsight);
        }
    }

    @Override
    public void onTransactionDataReceived(List<OndotTransaction> transactions, int month, String cardId) {
        // Drops results while detached or before onCreateView has created the adapter.
        if (!isAdded() || adapter == null) {
            return;
        }
        // Holds one group at most; an empty map clears the list.
        Map<MySpendTransactionHeader, List<OndotTransaction>> groups = new LinkedHashMap<>();
        if (transactions != null && !transactions.isEmpty() && selectedMonthInsight != null) {
            // The header takes the name, number and total from the selected month, not from the
            // month argument.
            MySpendTransactionHeader header = new MySpendTransactionHeader(false, selectedMonthInsight.getMonth());
            header.setMonthName(selectedMonthInsight.getMonth());
            header.setMonth(selectedMonthInsight.getMonthNumber());
            header.setNumberOfTransaction(MySpendUtility.getNumberOfTransactions(transactions, getContext()));
            if (selectedMonthInsight.getInsights() != null) {
                header.setTotalSpend(selectedMonthInsight.getInsights().getTotalSpend());
            }
            List<String> ids = new ArrayList<>();
            for (OndotTransaction transaction : transactions) {
                ids.add(transaction.getTransactionId());
            }
            header.setTransactionIds(ids);
            // Gives the adapter its own copy, so later changes to the caller's list do not change
            // the shown group.
            groups.put(header, new ArrayList<>(transactions));
        }
        // Refreshes the data first, then resizes the list and expands the first group, so both
        // steps see the new rows.
        adapter.updateListItem(groups, false);
        updateListHeight();
        expandFirstGroup(listView);
    }
}
