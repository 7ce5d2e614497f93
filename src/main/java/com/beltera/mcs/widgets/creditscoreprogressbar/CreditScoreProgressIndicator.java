package com.beltera.mcs.widgets.creditscoreprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The credit score gauge: the score runs up to its value, telling the listener each step. */
public class CreditScoreProgressIndicator extends ProgressBar {

    public interface CreditScoreChangeListener {
        void onCreditScoreChanged(int score);
    }

    private CreditScoreChangeListener listener;

    public CreditScoreProgressIndicator(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public CreditScoreProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setCreditScoreChangeListener(CreditScoreChangeListener listener) {
        this.listener = listener;
    }

    public void setCreditScore(int score) {
        ValueAnimator animator = ValueAnimator.ofInt(0, score);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            setProgress(value);
            if (listener != null) {
                listener.onCreditScoreChanged(value);
            }
        });
        animator.start();
    }

    /**
     * Runs the gauge up to the score; the change since the last refresh is read out with it.
     */
    public void animateScore(int score, String statusSinceLastRefreshed) {
        setContentDescription(statusSinceLastRefreshed);
        setCreditScore(score);
    }
}
