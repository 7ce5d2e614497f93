/*
 * Hides a given view once an animation that reports to this listener finishes; start and repeat
 * events do nothing.
 */
package com.beltera.mcs.views;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    final InstantAccessActivity instantAccessActivity;
    final View view;

    public HideOnAnimationEndListener(InstantAccessActivity instantAccessActivity, View view) {
        this.instantAccessActivity = instantAccessActivity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        try {
            // GONE also frees the view's layout space, and any exception here is swallowed so the
            // end callback never throws.
            this.view.setVisibility(View.GONE);
        }catch (Exception vse){
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation){}

    @Override
    public void onAnimationStart(Animation animation){}

}
