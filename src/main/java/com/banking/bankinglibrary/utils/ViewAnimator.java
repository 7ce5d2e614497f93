package com.banking.bankinglibrary.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/** Shows and hides a view with a short slide. */
public final class ViewAnimator {

    private ViewAnimator() {
    }

    /** Shows the view, sliding it down from the given distance (in dp) while it fades in. */
    public static void slideIn(View view, long duration, float distanceDp) {
        view.setVisibility(View.VISIBLE);
        float distance = -distanceDp * view.getResources().getDisplayMetrics().density;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, distance, 0));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(duration);
        view.startAnimation(set);
    }

    /** Hides the view, sliding it up out of sight over the duration. */
    public static void slideOut(View view, long duration) {
        TranslateAnimation slide = new TranslateAnimation(0, 0, 0, -view.getHeight());
        slide.setDuration(duration);
        view.startAnimation(slide);
        // Hidden at once (the slide plays over it), so that the form reads the new state.
        view.setVisibility(View.GONE);
    }

    /** Fades the view in from the alpha over the duration (ms). */
    public static void fadeIn(View view, int duration, float fromAlpha) {
        view.setAlpha(fromAlpha);
        view.animate().alpha(1f).setDuration(duration).start();
    }
}
