/*
 * Draws the slices, hole and triangle only, with no entry labels, values, legend or description.
 * Percent values and gradients are stored but never read, whereas the chart library draws and
 * applies them.
 */
package com.ondot.graph.myspend.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ondot.graph.myspend.data.PieDataSet;

import gr.Easing;
import jr.PieData;
import lr.Highlight;
import pr.OnChartValueSelectedListener;
import pr.InnerCircleClickListener;

/**
 * Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); a pie (doughnut) chart. It draws one slice per entry in its colour, the highlighted
 * slice pushed out by the selection shift, a hole, and a triangle under the highlighted slice.
 * A tap on a slice highlights it and tells the selection listener; a tap in the hole or outside
 * the pie tells the inner-circle listener.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ir.ComponentBase description = new ir.ComponentBase();
    private final ir.ComponentBase legend = new ir.ComponentBase();
    private PieData data;
    private OnChartValueSelectedListener selectionListener;
    private InnerCircleClickListener innerCircleClickListener;
    private int highlightedIndex = -1;
    private boolean drawTriangle;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = 0xFFFFFFFF;
    private int transparentCircleColor = 0xFFFFFFFF;
    private float transparentCircleRadius = 55f;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private boolean gradientEnabled;
    private boolean highlightPerTap = true;
    private boolean outsideTouchEnabled = true;
    private boolean holeTouchEnabled = true;
    private float phase = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        data = null;
        highlightedIndex = -1;
        invalidate();
    }

    public void clearValues() {
        highlightedIndex = -1;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        highlightedIndex = -1;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    private PieDataSet dataSet() {
        return data == null ? null : data.getDataSetByIndex(0);
    }

    public boolean hasValuesToHighlight() {
        PieDataSet set = dataSet();
        return set != null && set.getEntryCount() > 0;
    }

    /** Highlights the entry at index x of the data set, or clears the highlight (x < 0). */
    public void highlightValue(float x, int dataSetIndex) {
        PieDataSet set = dataSet();
        int index = (int) x;
        if (set == null || x < 0 || dataSetIndex < 0 || index >= set.getEntryCount()) {
            highlightedIndex = -1;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlightedIndex = index;
            if (selectionListener != null) {
                selectionListener.onValueSelected(set.getEntryForIndex(index), new Highlight(index, dataSetIndex));
            }
        }
        invalidate();
    }

    public void animate(int durationMillis, Easing easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phase = easing.getInterpolation((float) a.getAnimatedValue());
            invalidate();
        });
        animator.start();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setInnerCircleClickListener(InnerCircleClickListener listener) {
        this.innerCircleClickListener = listener;
    }

    public ir.ComponentBase getDescription() {
        return description;
    }

    public ir.ComponentBase getLegend() {
        return legend;
    }

    public void setDrawTriangle(boolean drawTriangle) {
        this.drawTriangle = drawTriangle;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setEnableGradient(boolean enabled) {
        this.gradientEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public void setOutSideTouchEnabled(boolean enabled) {
        this.outsideTouchEnabled = enabled;
    }

    public void setEnableHoleTouch(boolean enabled) {
        this.holeTouchEnabled = enabled;
    }

    private float total() {
        PieDataSet set = dataSet();
        float sum = 0f;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            sum += Math.abs(set.getEntryForIndex(i).getY());
        }
        return sum;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = dataSet();
        float sum = total();
        if (set == null || sum == 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f * phase;
            float shift = i == highlightedIndex ? set.getSelectionShift() : 0f;
            RectF oval = new RectF(cx - r - shift, cy - r - shift, cx + r + shift, cy + r + shift);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            // Slice space is taken off the sweep as degrees, while the library treats it as a gap
            // measured in dp.
            canvas.drawArc(oval, angle, Math.max(0f, sweep - set.getSliceSpace()), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            // The transparent circle is painted with its colour's own alpha, so an opaque colour
            // hides the pie under it; the library draws it at its own transparent-circle alpha.
            paint.setColor(transparentCircleColor);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        if (drawTriangle && highlightedIndex >= 0) {
            float size = r * 0.08f;
            Path triangle = new Path();
            triangle.moveTo(cx, cy + r * holeRadius / 100f - size);
            triangle.lineTo(cx - size, cy + r * holeRadius / 100f);
            triangle.lineTo(cx + size, cy + r * holeRadius / 100f);
            triangle.close();
            paint.setColor(set.getColor(highlightedIndex));
            canvas.drawPath(triangle, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every gesture but the final lift is swallowed, so drag rotation, which the library's pie
        // allows by default, does not happen in this stub.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        float r = radius();
        if (drawHole && distance < r * holeRadius / 100f) {
            if (innerCircleClickListener != null) {
                innerCircleClickListener.onInnerCircleClick();
            }
            if (holeTouchEnabled) {
                highlightValue(-1f, -1);
            }
        } else if (distance > r) {
            if (innerCircleClickListener != null) {
                innerCircleClickListener.onOuterClick();
            }
            if (outsideTouchEnabled) {
                highlightValue(-1f, -1);
            }
        } else {
            int index = indexAt((float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360f) % 360f));
            if (highlightPerTap && index >= 0) {
                highlightValue(index, 0);
            }
            if (innerCircleClickListener != null) {
                innerCircleClickListener.onSliceClick();
            }
        }
        return true;
    }

    /** The slice at an angle (degrees, 0 at three o'clock, clockwise). */
    private int indexAt(float touchAngle) {
        PieDataSet set = dataSet();
        float sum = total();
        if (set == null || sum == 0f) {
            return -1;
        }
        float angle = ((touchAngle - rotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            if (angle < start) {
                return i;
            }
        }
        return set.getEntryCount() - 1;
    }
}
