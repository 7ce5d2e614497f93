/*
 * Turns a list of merchant-type insights into pie chart slices and passes slice taps back out
 * through a selection callback. The chart, data, callbacks and flags are set through setters and
 * read later, so setCategoryGraph must come before configCategoryGraph and buildGraph.
 * setCategoryGraphData must come before buildGraph, because both methods use those fields without
 * null checks. buildGraph keeps only items with positive spend. If none qualify, it draws one gray
 * placeholder slice and reports that placeholder to the callback right away. highlightMerchant
 * finds slices by the type code used as each entry's label.
 */
package com.beltera.mcs.spendinsights.utils;

import androidx.core.content.ContextCompat;

import android.content.Context;

import com.ondot.graph.myspend.charts.PieChart;
import com.ondot.graph.myspend.data.Entry;
import com.ondot.graph.myspend.data.PieDataSet;
import com.ondot.graph.myspend.data.PieEntry;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;

import java.util.ArrayList;
import java.util.List;

import gr.Easing;

import jr.PieData;

import lr.Highlight;

import pr.OnChartValueSelectedListener;
import pr.InnerCircleClickListener;

import qr.ColorPair;

public class CategoryGraphBuilder implements OnChartValueSelectedListener {

    private final Context context;
    /**
     * Can be replaced by the placeholder list inside buildGraph, so getData returns whatever was
     * last drawn, not always what was passed in.
     */
    private List<MerchantTypeInsight> merchantInsights;
    private PieChart chart;

    /**
     * Starts true, but buildGraph applies it only when real slices exist. The placeholder chart
     * always hides the triangle.
     */
    private boolean triangleSelectorEnabled = true;
    private boolean animateGraph;

    private CategoryGraphValueSelectionCallback valueSelectionCallback;
    private InnerCircleClickListener innerCircleClickCallback;

    public CategoryGraphBuilder(Context context) {
        this.context = context;
    }

    /**
     * Builds one item whose insights carry the empty-value flag, which makes buildGraph choose the
     * gray palette for it.
     */
    private List<MerchantTypeInsight> buildPlaceholderList() {
        List<MerchantTypeInsight> placeHolderList = new ArrayList<>();

        MerchantTypeInsight merchantTypeInsight = new MerchantTypeInsight();
        Insights insights = new Insights();
        insights.setEmptyValue(true);

        insights.setTotalSpend(-1);
        merchantTypeInsight.setInsights(insights);

        placeHolderList.add(merchantTypeInsight);

        return placeHolderList;
    }

    /**
     * Returns a one-colour list, or null if the colour lookup throws.
     */
    private ArrayList<Integer> lighterGrayColors() {
        ArrayList<Integer> colors;
        try {
            colors = new ArrayList<>();

            colors.add(ContextCompat.getColor(context, R.color.LighterGray));
        } catch (Exception e) {
            colors = null;
        }

        return colors;
    }

    public void buildGraph() {
        // A failure while clearing the previous data is ignored, so the rebuild still goes ahead.
        try {
            chart.clear();
            chart.clearValues();
        } catch (Exception e) {
        }
        ArrayList<PieEntry> values = new ArrayList<>();
        boolean usePlaceholder = false;
        List<Integer> colors = new ArrayList<>();
        List<ColorPair> gradients = new ArrayList<>();

        for (int i = 0; i < merchantInsights.size(); i++) {
            Insights insights = merchantInsights.get(i).getInsights();

            // Skips null insights and any spend of zero or below. For example, spends of 40, 0 and
            // -5 produce a single slice.
            if (insights != null && !(insights.getTotalSpendNoFormat() <= 0)) {

                // Takes the flag of the last item accepted, so one flagged item late in the list
                // switches the whole set to gray.
                usePlaceholder = insights.isEmptyValue();

                // The gradients, colors and values lists grow together in the same order, so index
                // i in each refers to the same slice.
                gradients.add(new ColorPair(merchantInsights.get(i).getMerchantColor(), merchantInsights.get(i).getMerchantSecondaryColor()));


                colors.add(merchantInsights.get(i).getMerchantColor());

                // Each entry carries the spend as its value, the type code as its label, and the
                // whole item as data. onValueSelected casts that data back, and highlightMerchant
                // compares the label.
                values.add(new PieEntry(insights.getTotalSpendNoFormat(), merchantInsights.get(i).getTypeCode(), merchantInsights.get(i)));

            }
        }


        // No slice had positive spend. A tap on the placeholder would not be meaningful, so the
        // callback is told about it here, and the triangle selector is turned off. The gradients
        // list stays empty on this path.
        if (values.isEmpty()) {
            merchantInsights = buildPlaceholderList();
            usePlaceholder = merchantInsights.get(0).getInsights().isEmptyValue();
            colors.add(merchantInsights.get(0).getMerchantColor());

            values.add(new PieEntry(merchantInsights.get(0).getInsights().getTotalSpendNoFormat(), merchantInsights.get(0).getTypeCode(), merchantInsights.get(0)));

            if (valueSelectionCallback != null) {
                valueSelectionCallback.onCategoryGraphValueSelected(merchantInsights.get(0));
            }
            chart.setDrawTriangle(false);
        } else {
            chart.setDrawTriangle(triangleSelectorEnabled);
        }

        int decoderKey;
        PieDataSet dataSet = new PieDataSet(values, StringDecoder.replace((decoderKey = StringDecoder.replace()) * 4 % decoderKey == 0
                ? "Fgsmneyu-I}qaz" : StringDecoder.replace("wv$r/rt.| ~x.&%ec57>=?6k38j<h4>r\"*)r!u#", 17), 5));

        // No gap between slices; a selected slice moves out by 2.
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(2f);


        if (usePlaceholder) {
            dataSet.setColors(lighterGrayColors());
        } else {
            dataSet.setColors(colors);
        }

        dataSet.setGradientColors(gradients);

        PieData data = new PieData(dataSet);

        chart.setData(data);

        // Starts with the first slice highlighted whenever the chart reports values it can
        // highlight.
        if (chart.hasValuesToHighlight()) {
            chart.highlightValue(0f, 0);
        }

        // Runs a 1000 ms animation only when it was switched on with setGrapAnimateState.
        if (animateGraph) {
            chart.animate(1000, Easing.DEFAULT);
        }

        // Invalidate graph view
        chart.invalidate();

    }

    /**
     * Registers this builder as the chart's selection listener and sets the hole and transparent
     * circle to the same background colour and radius of 65, which draws the chart as a ring.
     * Touches outside the chart and on the hole are turned off.
     */
    public void configCategoryGraph() {
        // configure pie chart
        chart.setOnChartValueSelectedListener(this);

        chart.setUsePercentValues(false);

        chart.getDescription().setEnabled(false);

        // create hole in chart
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(ContextCompat.getColor(context, R.color.color_app_background));
        chart.setTransparentCircleColor(ContextCompat.getColor(context, R.color.color_app_background));
        chart.setTransparentCircleRadius(65f);

        // inner circle radius
        chart.setHoleRadius(65f);

        chart.setRotationAngle(270);

        //gradient
        chart.setEnableGradient(true);

        chart.getLegend().setEnabled(false);

        chart.setHighlightPerTapEnabled(true);

        chart.setOutSideTouchEnabled(false);
        chart.setEnableHoleTouch(false);

        // The field is read once here, so a callback set after this call takes effect only when
        // configCategoryGraph runs again.
        chart.setInnerCircleClickListener(innerCircleClickCallback);
        chart.setHighlightPerTapEnabled(true);
    }

    public List<MerchantTypeInsight> getData() {
        return this.merchantInsights;
    }

    /**
     * Scans the entries of the first data set in order and highlights the first one whose label
     * equals the merchant, then returns true. If entries exist but none match, the highlight is
     * cleared with -1. A null merchant or a chart without data returns false and leaves the
     * highlight as it was.
     */
    public boolean highlightMerchant(String merchant) {

        if (merchant != null && chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            if ((chart.getData().getDataSetByIndex(0).getEntryCount() > 0)) {


                for (int i = 0; i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) {
                    if (chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getLabel() != null) {
                        if (merchant.equals(chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getLabel())) {
                            // Passes the loop index as the x value, which lines up with the order
                            // in which buildGraph added the entries.
                            chart.highlightValue(i, 0);

                            return true;
                        }
                    }
                }
                chart.highlightValue(-1f, -1);
            }
        }

        return false;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // Notify value selection listener
        try {
            if (e != null) {
                // If an entry's data is not a MerchantTypeInsight, this cast throws, and the catch
                // below swallows it, so the callback is not called.
                MerchantTypeInsight selectedItem = (MerchantTypeInsight) e.getData();

                if (valueSelectionCallback != null) {
                    valueSelectionCallback.onCategoryGraphValueSelected(selectedItem);
                }
            }
        } catch (Exception ex) {
        }


    }

    @Override
    public void onNothingSelected() {
        //Do nothing
    }

    public void setCategoryGraph(PieChart categoryGraphView) {
        try {
            this.chart = categoryGraphView;
        } catch (Exception e) {

        }
    }

    /**
     * A null list becomes an empty one, so buildGraph skips its loop and shows the placeholder.
     */
    public void setCategoryGraphData(List<MerchantTypeInsight> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.merchantInsights = data;
    }

    public void setGrapAnimateState(boolean animate) {
        try {
            this.animateGraph = animate;
        } catch (Exception e) {

        }
    }

    public void setGraphValueSelectedCallback(CategoryGraphValueSelectionCallback valueSelectionCallback) {
        try {
            this.valueSelectionCallback = valueSelectionCallback;
        } catch (Exception e) {

        }
    }

    public void setPieChartInnerCircleClickCallback(InnerCircleClickListener innerCircleClickCallback) {
        try {
            this.innerCircleClickCallback = innerCircleClickCallback;
        } catch (Exception e) {

        }
    }

    public void showTriangleSelector(boolean trigger) {
        try {
            this.triangleSelectorEnabled = trigger;
        } catch (Exception e) {

        }
    }
}
