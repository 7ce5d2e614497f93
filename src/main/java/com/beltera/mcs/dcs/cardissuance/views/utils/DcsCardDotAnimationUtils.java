/*
 * Animates a list of dot views on the main thread. startAnimation hides every dot and posts a
 * runnable at once. Each run of the runnable reveals the next dot and schedules itself again 150
 * ms later; once every dot is shown, it hides them all and starts over. stopAnimation clears the
 * running flag and removes any pending run, and a run also ends the loop when the activity is
 * finishing.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * The card-number dots of the issuance progress screen: they appear one after another, and start
 * over, until the card is issued.
 */
public class DcsCardDotAnimationUtils {

    private static final long DOT_INTERVAL_MS = 150;

    private final List<View> dots;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextDot;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running || activity.isFinishing()) {
                return;
            }
            // With four dots, runs one to four reveal dots 0 to 3. Run five finds nextDot at 4,
            // hides them all and resets it to 0, so one cycle takes five runs.
            if (nextDot >= dots.size()) {
                resetVisibility(View.INVISIBLE);
                nextDot = 0;
            } else {
                View dot = dots.get(nextDot++);
                if (dot != null) {
                    dot.setVisibility(View.VISIBLE);
                }
            }
            handler.postDelayed(this, DOT_INTERVAL_MS);
        }
    };

    public DcsCardDotAnimationUtils(List<View> dots, Activity activity) {
        this.dots = dots;
        this.activity = activity;
    }

    public void startAnimation() {
        running = true;
        nextDot = 0;
        resetVisibility(View.INVISIBLE);
        handler.post(step);
    }

    public void stopAnimation() {
        running = false;
        handler.removeCallbacks(step);
    }

    /**
     * Shows or hides every dot.
     */
    public void resetVisibility(int visibility) {
        for (View dot : dots) {
            if (dot != null) {
                dot.setVisibility(visibility);
            }
        }
    }
}
