/*
 * Sets up a bar chart of monthly spending and turns taps on its bars into month selections. The
 * fluent setters store the chart, data, colors, currency symbol and callback. The configuration
 * methods and buildGraph then read that state, so setTrendGraph must come first and
 * setTrendGraphData must come before setXAxisConfig, setYAxisConfig and buildGraph. buildGraph
 * makes one bar per value, each carrying its MonthlyInsight, and records a starting selection
 * through static BarSelection calls. onValueSelected handles taps and highlightMonth selects a bar
 * from code; both update BarSelection and share lastSelectedValue to skip repeat selections.
 */
package com.beltera.mcs.spendinsights.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.ondot.graph.myspend.charts.BarChart;
import com.ondot.graph.myspend.components.XAxis;
import com.ondot.graph.myspend.components.YAxis;
import com.ondot.graph.myspend.data.BarEntry;
import com.ondot.graph.myspend.data.Entry;
import com.beltera.mcs.R;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.List;

import jr.BarDataSet;

import kr.CurrencyValueFormatter;
import kr.DecimalValueFormatter;

import pr.OnChartValueSelectedListener;

import rr.BarSelection;

import androidx.core.content.ContextCompat;
public class TrendMySpendGraphBuilder implements OnChartValueSelectedListener {

    /**
     * Supplies the X labels, bar values, highest total and per-month insights; labels and values
     * are matched by index.
     */
    private TrendGraphData trendGraphData;
    private BarChart chart;
    private Context context;
    private TrendGraphValueSelectionCallback valueSelectionCallback;
    /**
     * Boxed so that null means "not set": buildGraph applies each X-axis color only when it is
     * non-null.
     */
    private Integer activeBGColor, activeTextColor, inActiveBGColor, inActiveTextColor, textColor,
            gradientStartColor, gradientEndColor, gradientNegativeStartColor, gradientNegativeEndColor;
    private String currencySymbol;
    private boolean animated;
    /**
     * X index of the last selected bar; -1 means none, since bar indices start at 0. buildGraph
     * does not set it, so the first tap on the initially selected bar still fires the callback.
     */
    private float lastSelectedValue = -1;

    public TrendMySpendGraphBuilder(Context context) {
        this.context = context;
    }

    /**
     * Every setter returns this so calls can be chained.
     */
    public TrendMySpendGraphBuilder setCurrencySymbol(String currencySymbol) {
        try {
            this.currencySymbol = currencySymbol;
            return this;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public TrendMySpendGraphBuilder setInActiveTextColor(int color) {
        try {
            this.inActiveTextColor = color;
            return this;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public TrendMySpendGraphBuilder setActiveTextColor(int color) {
        try {
            this.activeTextColor = color;
            return this;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public TrendMySpendGraphBuilder setInActiveBGColor(int color) {
        try {
            this.inActiveBGColor = color;
            return this;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public TrendMySpendGraphBuilder setActiveBGColor(int color) {
        try {
            this.activeBGColor = color;
            return this;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * buildGraph applies this after setXAxisConfig has set Color.GRAY, so a non-null value
     * overrides the gray.
     */
    public TrendMySpendGraphBuilder setTextColor(int color) {
        try {
            this.textColor = color;
            return this;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * When both colors are non-null, buildGraph draws the data set with this gradient; otherwise
     * it uses the solid app text color.
     */
    public TrendMySpendGraphBuilder setGradientColor(int gradientStartColor, int gradientEndColor) {
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        return this;
    }

    /**
     * Gradient given to each bar whose value is below zero.
     */
    public TrendMySpendGraphBuilder setGradientNegativeColor(int gradientNegativeStartColor, int gradientNegativeEndColor) {
        try {
            this.gradientNegativeStartColor = gradientNegativeStartColor;
            this.gradientNegativeEndColor = gradientNegativeEndColor;
            return this;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * When true, buildGraph ends with a 1000 ms vertical animation.
     */
    public TrendMySpendGraphBuilder setAnimation(boolean animate) {
        try {
            animated = animate;
            return this;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * onValueSelected calls this without a null check, so it must be set before any tap is
     * handled.
     */
    public TrendMySpendGraphBuilder setTrendGraphCallback(TrendGraphValueSelectionCallback trendGraphCallback) {
        try {
            this.valueSelectionCallback = trendGraphCallback;
            return this;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public TrendMySpendGraphBuilder setTrendGraphData(TrendGraphData spendBreakdownGraphData) {
        try {
            this.trendGraphData = spendBreakdownGraphData;
            return this;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Switches the view to a software layer before storing it; every later step uses this chart,
     * so call this first.
     */
    public TrendMySpendGraphBuilder setTrendGraph(BarChart trendGraph) {
        trendGraph.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.chart = trendGraph;
        return this;
    }

    /**
     * Registers this builder as the selection listener and hides both Y axes, the legend and the
     * description. Highlighting on tap is on and on drag is off, so only taps reach
     * onValueSelected.
     */
    public TrendMySpendGraphBuilder configTrendGraph() {
        chart.setOnChartValueSelectedListener(this);
        chart.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_background));
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);

        chart.getXAxis().setEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setHighlightPerDragEnabled(false);
        ir.ComponentBase legend = chart.getLegend();
        legend.setEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        // Converts 10 dp to pixels for the bar corner radius.
        chart.setBarRadius((int) sr.Utils.convertDpToPixel(10f));
        chart.setSelectedBarTextColor(ContextCompat.getColor(context, R.color.color_app_text), ContextCompat.getColor(context, R.color.transaction_detail_positive_amount_color));
        ir.ComponentBase description = chart.getDescription();
        description.setEnabled(false);
        chart.setMaxVisibleValueCount(12);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        return this;
    }

    public TrendMySpendGraphBuilder setXAxisConfig() {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(14f);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setGranularity(1f);
        // Maps a bar's X index to a label modulo the label count: with 12 labels, index 13 gives
        // label 1. An empty label list makes the modulo throw ArithmeticException.
        xAxis.setValueFormatter(new kr.ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero, so 3.7 reads label 3.
                return trendGraphData.getXAxisLabelValues().get((int) value % trendGraphData.getXAxisLabelValues().size());
            }
        });
        return this;
    }

    public TrendMySpendGraphBuilder setYAxisConfig() {
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Fixes the axis range from 0 to the highest total spend; negative values are flipped to
        // positive bars in buildGraph.
        leftAxis.setAxisMaximum(trendGraphData.getHighestTotalSpend());
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setSpaceTop(0.5f);
        leftAxis.setTextColor(Color.GRAY);
        // Forces exactly 5 evenly spaced labels.
        leftAxis.setLabelCount(5, true);
        leftAxis.setValueFormatter(new DecimalValueFormatter(OnDotAppUtils.getLocaleBasedDecimalFormat("")));
        return this;
    }

    /**
     * Must run after the chart and data are set. It builds the entries and data set, applies
     * colors, sets the visible window and scrolls to the newest months.
     */
    public TrendMySpendGraphBuilder buildGraph() {
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        List<MonthlyInsight> monthlyInsights = trendGraphData.getMonthlyInsights();
        for (int i = 0; i < trendGraphData.getYAxisGraphValues().size(); i++) {
            // Each entry stores its MonthlyInsight as data, which onValueSelected and
            // getMonthlyInsight cast back. It also stores the future-month flag, a negative flag
            // of false and the positive gradient.
            BarEntry barEntry = new BarEntry(i, trendGraphData.getYAxisGraphValues().get(i), monthlyInsights.get(i), monthlyInsights.get(i).isFutureMonth(), false, new qr.ColorPair(gradientStartColor, gradientEndColor));
            // A negative value such as -40 becomes a bar of height 40 with the negative flag set
            // and the negative gradient. Every bar points up, and the sign survives only in the
            // flag.
            if (trendGraphData.getYAxisGraphValues().get(i) < 0) {
                barEntry = new BarEntry(i, trendGraphData.getYAxisGraphValues().get(i) * -1, monthlyInsights.get(i), monthlyInsights.get(i).isFutureMonth(), true, new qr.ColorPair(gradientNegativeStartColor, gradientNegativeEndColor));
            }
            yVals1.add(barEntry);
            // mark the initially selected bar and its label
            if (i == trendGraphData.getYAxisGraphValues().size() - 1 && trendGraphData.getYAxisGraphValues().size() >= 6) {
                BarSelection.setSelectedEntry(barEntry);
                BarSelection.setSelectedLabel(trendGraphData.getXAxisLabelValues().get(i));
            } else if (i == trendGraphData.getYAxisGraphValues().size() - 1 && trendGraphData.getYAxisGraphValues().size() < 6) {
                if (yVals1.size() > (i - 1))
                    BarSelection.setSelectedEntry(yVals1.get(Math.max(i - 1, 0)));
                BarSelection.setSelectedLabel(trendGraphData.getXAxisLabelValues().get(Math.max(i - 1, 0)));
            }
        }

        // Values are not drawn and the highlight alpha is 0, so the chart's default highlight
        // overlay is invisible.
        BarDataSet set1 = new BarDataSet(yVals1, "");
        set1.setDrawIcons(false);
        set1.setDrawValues(false);
        set1.setHighLightAlpha(0);
        set1.setBarBorderWidth(0);
        // Formats values to 2 decimal places with the currency symbol and the locale's decimal
        // format.
        set1.setValueFormatter(new CurrencyValueFormatter(2, currencySymbol, OnDotAppUtils.getLocaleBasedDecimalFormat(currencySymbol)));

        set1.setValueTextSize(12f);
        if (gradientStartColor != null && gradientEndColor != null) {
            List<qr.ColorPair> gradientColors = new ArrayList<>();
            gradientColors.add(new qr.ColorPair(gradientStartColor, gradientEndColor));
            set1.setGradientColors(gradientColors);
        } else
            set1.setColor(ContextCompat.getColor(context, R.color.color_app_text));
        ArrayList<nr.IDataSet> datasets = new ArrayList<>();
        datasets.add(set1);
        jr.BarData data = new jr.BarData(datasets);
        data.setValueTextSize(14f);
        data.setBarWidth(0.62F);
        data.setHighlightEnabled(true);
        if (activeBGColor != null)
            chart.getXAxis().setActiveBackgroundColor(activeBGColor);
        if (activeTextColor != null)
            chart.getXAxis().setActiveTextColor(activeTextColor);
        if (inActiveBGColor != null)
            chart.getXAxis().setInactiveBackgroundColor(inActiveBGColor);
        if (inActiveTextColor != null)
            chart.getXAxis().setInactiveTextColor(inActiveTextColor);
        if (textColor != null)
            chart.getXAxis().setTextColor(textColor);
        chart.setData(data);

        // With more than 6 months the window is 6.15 units wide, showing six bars plus a sliver of
        // the next one. Otherwise it is exactly 6 wide.
        if (trendGraphData.getMonthlyInsights().size() > 6) {
            chart.setVisibleXRangeMaximum(6.15f);
            chart.setVisibleXRangeMinimum(6.15f);
        } else {
            chart.setVisibleXRangeMaximum(6);
            chart.setVisibleXRangeMinimum(6);
        }
        // Scrolling to the label count moves the view to its right end, so the latest months are
        // visible.
        chart.moveViewToX(trendGraphData.getXAxisLabelValues().size());

        if (animated)
            chart.animateY(1000, gr.Easing.DEFAULT);
        chart.invalidate();
        return this;
    }

    @Override
    public void onValueSelected(Entry e, lr.Highlight h) {
        // Ignores null entries and a repeat of the last selected bar, so the callback fires once
        // per change.
        if (e == null || e.getX() == lastSelectedValue) return;
        // Reuses the X-axis formatter, so the stored label follows the same modulo mapping as the
        // axis.
        BarSelection.setSelectedLabel(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX()));
        BarSelection.setSelectedEntry(e);
        // The cast holds because buildGraph stored a MonthlyInsight as each entry's data.
        MonthlyInsight monthlyInsight = (MonthlyInsight) e.getData();
        valueSelectionCallback.onGraphValueSelected(true, monthlyInsight);
        lastSelectedValue = e.getX();
        chart.redrawSelection();
    }

    /**
     * Deselecting leaves BarSelection and lastSelectedValue unchanged.
     */
    @Override
    public void onNothingSelected() {
    }

    /**
     * The whole string must equal a label, because substring(0, length) keeps every character. The
     * selection is updated without calling the callback. Setting lastSelectedValue means a later
     * tap on the same bar is ignored.
     */
    public void highlightMonth(String month) {
        if (month == null || month.length() < 3) return;
        int index = trendGraphData.getXAxisLabelValues().indexOf(month.substring(0, month.length()));
        if (index > -1) {
            nr.IBarDataSet set = chart.getData().getDataSets().get(0);
            BarSelection.setSelectedEntry(set.getEntryForIndex(index));
            BarSelection.setSelectedLabel(month.substring(0, month.length()));
            chart.invalidate();
            lastSelectedValue = BarSelection.getSelectedEntry().getX();
        }
    }

    /**
     * Matches only the first three characters, so "January" looks up "Jan", unlike highlightMonth.
     * It returns null for null or short input or an unknown label. The label index is used as the
     * entry index because buildGraph creates both in the same order.
     */
    public MonthlyInsight getMonthlyInsight(String month) {
        if (month == null || month.length() < 3) return null;
        int index = trendGraphData.getXAxisLabelValues().indexOf(month.substring(0, 3));
        if (index > -1) {
            nr.IBarDataSet set = chart.getData().getDataSets().get(0);
            BarEntry barEntry = (BarEntry) set.getEntryForIndex(index);
            return (MonthlyInsight) barEntry.getData();
        }
        return null;
    }
}
