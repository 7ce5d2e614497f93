/*
 * Text view that shows the pager's one-based current page and its page count, such as "3 of 7", or
 * empty text when there is no pager, no adapter or no page. It registers itself as the pager's
 * page-change listener, refreshes its text on each selection and forwards every callback to the
 * one listener set with setOnPageChangeListener.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The page number of a details pager, as "3 of 7": it follows the pager it is given and hands
 * page changes on to the listener set on it.
 */
public class DetailsPageNumberIndicator extends AppCompatTextView implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public DetailsPageNumberIndicator(Context context) {
        super(context);
    }

    public DetailsPageNumberIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Detaches from any earlier pager first; pager must be non-null, since it is dereferenced.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the current page number again (after the pager's pages changed). */
    public void notifyDataSetChanged() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // count is zero whenever viewPager is null, so the pager is only read when present;
        // current item 2 of a 7-page adapter shows "3 of 7".
        setText(count == 0 ? "" : (viewPager.getCurrentItem() + 1) + " of " + count);
    }

    @Override
    public void onPageSelected(int position) {
        // The text is updated before the listener hears of the selection.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
