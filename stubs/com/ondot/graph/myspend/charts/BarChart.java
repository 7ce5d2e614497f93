/*
 * Draws only the first data set's bars, straight onto the canvas, with no legend, description,
 * axis lines or grid. Grid background, scaling, drag highlighting, bar shadow, value-above-bar and
 * the visible value count are stored but never read, whereas the chart library acts on each of
 * them.
 */
package com.ondot.graph.myspend.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ondot.graph.myspend.components.XAxis;
import com.ondot.graph.myspend.components.YAxis;
import com.ondot.graph.myspend.data.BarEntry;
import com.ondot.graph.myspend.data.Entry;

import java.util.List;

import gr.Easing;
import jr.BarData;
import jr.BarDataSet;
import lr.Highlight;
import pr.OnChartValueSelectedListener;
import qr.ColorPair;

/**
 * Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); the trend bar chart. It draws the bars of a window of months (the visible x range,
 * moved to show the latest), each in its gradient, the selected bar's value above it and the
 * month labels below, the selected label on its own background. A tap on a bar tells the
 * selection listener.
 */
public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ir.ComponentBase legend = new ir.ComponentBase();
    private final ir.ComponentBase description = new ir.ComponentBase();
    private BarData data;
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private boolean scaleEnabled;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private int barRadius;
    private int selectedTextColor = 0xFF000000;
    private int selectedValueColor = 0xFF000000;
    private int maxVisibleValueCount = 100;
    private float visibleRange = 6f;
    private float viewStart;
    private float phase = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean draw) {
        this.drawGridBackground = draw;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public ir.ComponentBase getLegend() {
        return legend;
    }

    public ir.ComponentBase getDescription() {
        return description;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDrag = enabled;
    }

    public void setDrawBarShadow(boolean draw) {
        this.drawBarShadow = draw;
    }

    public void setDrawValueAboveBar(boolean draw) {
        this.drawValueAboveBar = draw;
    }

    public void setBarRadius(int radius) {
        this.barRadius = radius;
    }

    /** The colours of the selected bar's label and of its value. */
    public void setSelectedBarTextColor(int labelColor, int valueColor) {
        this.selectedTextColor = labelColor;
        this.selectedValueColor = valueColor;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        this.visibleRange = range;
    }

    /**
     * Minimum and maximum share one field in this stub, so the later call decides the window
     * width; the library keeps them as separate zoom limits.
     */
    public void setVisibleXRangeMinimum(float range) {
        this.visibleRange = range;
    }

    /** Moves the window so that it ends at x (the latest months are shown). */
    public void moveViewToX(float x) {
        // The library's moveViewToX puts x at the left edge of the view; this stub ends the window
        // at x instead, clamped at 0.
        viewStart = Math.max(0f, x - visibleRange);
        invalidate();
    }

    /** Grows the bars from the axis in the given time. */
    public void animateY(int durationMillis, Easing easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phase = easing.getInterpolation((float) a.getAnimatedValue());
            invalidate();
        });
        animator.start();
    }

    /** Redraws the chart after its selection changed. */
    public void redrawSelection() {
        postInvalidate();
    }

    private BarDataSet bars() {
        return data == null || data.getDataSets().isEmpty() ? null : (BarDataSet) data.getDataSets().get(0);
    }

    private float slotWidth() {
        return getWidth() / visibleRange;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarDataSet set = bars();
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        float labelSpace = xAxis.isEnabled() ? xAxis.getTextSize() * getResources().getDisplayMetrics().density * 2f : 0f;
        float chartHeight = getHeight() - labelSpace;
        float max = axisLeft.getAxisMaximum();
        for (int i = 0; i < set.getEntryCount(); i++) {
            max = Float.isNaN(max) ? set.getEntryForIndex(i).getY() : Math.max(max, set.getEntryForIndex(i).getY());
        }
        float slot = slotWidth();
        Entry selected = rr.BarSelection.getSelectedEntry();
        paint.setTextSize(xAxis.getTextSize() * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry entry = (BarEntry) set.getEntryForIndex(i);
            float left = (entry.getX() - viewStart) * slot + slot * (1f - data.getBarWidth()) / 2f;
            float right = left + slot * data.getBarWidth();
            float height = max <= 0f ? 0f : entry.getY() / max * chartHeight * 0.85f * phase;
            RectF bar = new RectF(left, chartHeight - height, right, chartHeight);
            ColorPair gradient = entry.getGradient();
            if (set.getGradientColors() != null && !set.getGradientColors().isEmpty() && gradient != null) {
                paint.setShader(new LinearGradient(0, bar.top, 0, bar.bottom, gradient.getStartColor(),
                        gradient.getEndColor(), Shader.TileMode.CLAMP));
            } else {
                paint.setColor(set.getColor());
            }
            paint.setAlpha(entry.isFuture() ? 80 : 255);
            canvas.drawRoundRect(bar, barRadius, barRadius, paint);
            paint.setShader(null);
            paint.setAlpha(255);
            boolean isSelected = selected == entry;
            if (isSelected && set.isDrawValuesEnabled() && set.getValueFormatter() != null) {
                paint.setColor(selectedValueColor);
                canvas.drawText(set.getValueFormatter().getFormattedValue(entry.getY()), (left + right) / 2f,
                        bar.top - 4f, paint);
            }
            if (xAxis.isEnabled()) {
                String label = xAxis.getValueFormatter().getFormattedValue(entry.getX());
                Integer background = isSelected ? xAxis.getActiveBackgroundColor() : xAxis.getInactiveBackgroundColor();
                if (background != null) {
                    paint.setColor(background);
                    canvas.drawRoundRect(new RectF(left, chartHeight + 2f, right, getHeight()), barRadius, barRadius, paint);
                }
                paint.setColor(isSelected ? selectedTextColor : xAxis.getLabelTextColor(false));
                canvas.drawText(label, (left + right) / 2f, getHeight() - labelSpace / 3f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finished tap is handled: there is no drag highlighting, pinch zoom or scrolling,
        // and the chart records no highlight of its own, unlike the library's chart, which
        // highlights the tapped bar itself.
        if (!touchEnabled || !highlightPerTap || event.getAction() != MotionEvent.ACTION_UP) {
            return touchEnabled;
        }
        BarDataSet set = bars();
        if (set == null || !data.isHighlightEnabled()) {
            return true;
        }
        int index = (int) (event.getX() / slotWidth() + viewStart);
        List<nr.IBarDataSet> sets = data.getDataSets();
        if (index >= 0 && index < set.getEntryCount() && selectionListener != null && !sets.isEmpty()) {
            Entry entry = set.getEntryForIndex(index);
            selectionListener.onValueSelected(entry, new Highlight(entry.getX(), 0));
        }
        return true;
    }
}
