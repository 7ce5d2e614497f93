/*
 * Draws a row of dot views, one per page of an attached ViewPager, with the current page's dot
 * dark and the rest light, between two optional arrows that step the pager by one page. It
 * registers itself as the pager's page-change listener. On each selection it rebuilds the dots and
 * arrow visibility through notifyDataSetChanged, then forwards the callback to the single listener
 * set with setOnPageChangeListener. setArrowVisible and setIsItemDisableForADA take effect at once
 * because each also rebuilds. When the adapter's page count changes, callers must call
 * notifyDataSetChanged themselves, since only a page selection triggers a rebuild.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The dots under a ViewPager, one per page, the current one filled; with arrows visible, a left
 * and a right arrow turn the pages. It passes the pager's page changes on to the listener set.
 */
public class CustomPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Pager whose adapter and current item drive the dots; while it is null, no dots are drawn and
     * both arrows stay GONE.
     */
    private ViewPager viewPager;
    /**
     * Receives each pager callback after this view has handled it; may stay null, in which case
     * callbacks stop here.
     */
    private ViewPager.OnPageChangeListener listener;
    private boolean arrowVisible;
    /**
     * When true, each dot built by notifyDataSetChanged is marked not important for accessibility.
     */
    private boolean itemDisableForADA;
    private final LinearLayout dots;
    private final ImageView leftArrow;
    private final ImageView rightArrow;

    public CustomPageIndicator(Context context) {
        this(context, null);
    }

    public CustomPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        leftArrow = new ImageView(context);
        leftArrow.setImageResource(android.R.drawable.ic_media_previous);
        // Steps the pager back one page; turn ignores a step that would leave the adapter's range.
        leftArrow.setOnClickListener(v -> turn(-1));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        rightArrow = new ImageView(context);
        rightArrow.setImageResource(android.R.drawable.ic_media_next);
        rightArrow.setOnClickListener(v -> turn(1));
        addView(leftArrow);
        addView(dots);
        addView(rightArrow);
        leftArrow.setVisibility(GONE);
        rightArrow.setVisibility(GONE);
    }

    public void setViewPager(ViewPager pager) {
        // Unregisters from the previous pager so it no longer drives this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        // pager must be non-null, since it is dereferenced here.
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setArrowVisible(boolean visible) {
        arrowVisible = visible;
        notifyDataSetChanged();
    }

    /** With it set, the dots are not offered to accessibility services (the arrows turn pages). */
    public void setIsItemDisableForADA(boolean disable) {
        itemDisableForADA = disable;
        notifyDataSetChanged();
    }

    /** Draws the dots again for the pager's pages. */
    public void notifyDataSetChanged() {
        // Dots are rebuilt from scratch on every call, so a changed page count or current item is
        // reflected fully.
        dots.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        // 8 dp in pixels, e.g. 16 px at density 2.0; with half of that as margin on each side,
        // each dot takes 16 dp of width.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // Only the dot at the pager's current item gets the dark colour.
            shape.setColor(i == current ? 0xFF555555 : 0xFFCCCCCC);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dots.addView(dot, params);
            if (itemDisableForADA) {
                dot.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
        // Arrows are GONE unless arrowVisible is set and there are at least two pages; then an
        // arrow that cannot go further is INVISIBLE, keeping its space so the dots do not shift.
        // With 3 pages and current 0, left is INVISIBLE and right VISIBLE.
        leftArrow.setVisibility(arrowVisible && count > 1 && current > 0 ? VISIBLE : (arrowVisible && count > 1 ? INVISIBLE : GONE));
        rightArrow.setVisibility(arrowVisible && count > 1 && current < count - 1 ? VISIBLE : (arrowVisible && count > 1 ? INVISIBLE : GONE));
    }

    /**
     * Moves by step pages with smooth scrolling; does nothing without a pager or adapter, or when
     * the target falls outside 0 to count minus 1.
     */
    private void turn(int step) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            int next = viewPager.getCurrentItem() + step;
            if (next >= 0 && next < viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(next, true);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Rebuilding before forwarding means the listener runs after the new current dot is
        // already set.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
