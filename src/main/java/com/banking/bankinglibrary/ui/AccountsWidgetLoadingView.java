/*
 * Draws two full-width grey bars of 48 dp each, built on the first call to any public method, as
 * the loading placeholder. setSecondShimmerVisibility stores its choice, and startLoading applies
 * it again before it fades the first bar. stopLoading ends the fade and restores the bar.
 */
package com.banking.bankinglibrary.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The placeholder shown while the accounts load. Its children come from its layout; without
 * them it draws two grey bars (the "shimmers") that pulse while loading.
 */
public class AccountsWidgetLoadingView extends android.widget.LinearLayout {

    private View firstShimmer;
    private View secondShimmer;
    /**
     * True by default, so startLoading shows the second bar unless it was hidden first.
     */
    private boolean secondShimmerVisible = true;

    public AccountsWidgetLoadingView(Context context) {
        super(context);
    }

    public AccountsWidgetLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keyed on firstShimmer, so the bars are added only once; every public method calls this
     * first, so neither bar is null when used.
     */
    private void ensureShimmers() {
        if (firstShimmer == null) {
            setOrientation(VERTICAL);
            // Density-independent pixels to pixels: at density 2.0 each bar is 96 px high.
            int height = (int) (48 * getResources().getDisplayMetrics().density);
            firstShimmer = new View(getContext());
            secondShimmer = new View(getContext());
            firstShimmer.setBackgroundColor(Color.LTGRAY);
            secondShimmer.setBackgroundColor(Color.LTGRAY);
            addView(firstShimmer, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            addView(secondShimmer, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }

    public void setSecondShimmerVisibility(boolean visible) {
        ensureShimmers();
        secondShimmerVisible = visible;
        secondShimmer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void startLoading() {
        ensureShimmers();
        secondShimmer.setVisibility(secondShimmerVisible ? VISIBLE : GONE);
        // One 600 ms fade to 40% opacity, then the end action snaps the bar back to full; each
        // call runs it once, with no loop.
        firstShimmer.animate().alpha(0.4f).setDuration(600).withEndAction(() -> firstShimmer.setAlpha(1f)).start();
    }

    public void stopLoading() {
        ensureShimmers();
        firstShimmer.animate().cancel();
        // Without this, a fade stopped midway would leave the bar partly transparent.
        firstShimmer.setAlpha(1f);
    }
}
