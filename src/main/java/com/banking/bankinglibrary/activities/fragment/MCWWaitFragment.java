/*
 * Shows a waiting screen with a row of dots that light up one at a time in a back-and-forth sweep
 * while the app authenticates or initiates. A DotHandler that holds a weak reference to the
 * fragment receives a tick every 500 ms while its animating flag is set. Each tick disables all
 * dots, enables the dot at dotIndex, advances the index and schedules the next tick.
 * showAuthenticating and showInitiating start the loop if it is not already running and set the
 * waiting text. hideWaitView and onPause stop the loop and drop queued ticks, and the dot position
 * is carried across recreation through the saved instance state.
 */
package com.banking.bankinglibrary.activities.fragment;

import theme.ThemeColors;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.BaseFragment;
import com.banking.bankinglibrary.utils.Utils;

import java.lang.ref.WeakReference;

public class MCWWaitFragment extends BaseFragment {

    /**
     * This is the only Message.what value the handler acts on.
     */
    private static final int MSG_DOT_TICK = 100;

    /**
     * Holds eight entries, dot0 to dot4 and then dot3 down to dot1, so wrapping from the last
     * entry to dot0 continues the sweep without lighting an end dot twice.
     */
    public int[] dotIds;

    /**
     * Index into dotIds of the next dot to light, kept within 0 to 7 by advanceDot.
     */
    public int dotIndex;

    public DotHandler dotHandler;

    @Override
    public boolean usesDialog () { return false;  }

    @Override
    public Dialog onCreateDialog(int id) {
        return null;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate (R.layout.mcw_wait_layout, container, false);

        // Dots light up forward and then back again
        dotIds = new int[]{R.id.dot0, R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4, R.id.dot3, R.id.dot2, R.id.dot1};
        dotIndex = 0;
        if (null != savedInstanceState) {
            // Restores the sweep position after recreation and defaults to 0.
            dotIndex = savedInstanceState.getInt ("LOCAL_INDEX", 0);
        }

        inflater.getContext();

        int color = ThemeColors.getThemeColor();
        ImageView imageView = (ImageView)findViewById(R.id.icon_phone);
        if (null != imageView)
            imageView.setColorFilter (color, PorterDuff.Mode.SRC_ATOP);

        imageView = (ImageView)findViewById(R.id.icon_atm);
        if (null != imageView)
            imageView.setColorFilter (color, PorterDuff.Mode.SRC_ATOP);

        // Must come after dotIds is assigned, because it iterates over that array.
        disableAllDots();

        dotHandler = new DotHandler();
        // The weak reference keeps queued messages from holding the fragment, and handleMessage
        // ignores ticks once the reference is cleared.
        dotHandler.setTarget(new WeakReference<MCWWaitFragment>(this));

        return rootView;
    }

    @Override public void onDestroy() {
        if (null != dotHandler) {
            // With the handler gone, later show and hide calls skip all animation work.
            dotHandler = null;
        }
        super.onDestroy();
    }

    @Override public void onPause() {
        super.onPause();
        if (null != dotHandler) {
            dotHandler.stopAnimating();
            // Removing queued ticks means that none are delivered after the pause, not merely
            // ignored.
            dotHandler.removeMessages(MSG_DOT_TICK);
        }
    }

    @Override  public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt ("LOCAL_INDEX", dotIndex);
    }

    /**
     * Enables the dot at dotIndex and then moves the index forward with wrap-around; for example,
     * at index 7 it lights dot1 and resets the index to 0, so the next tick lights dot0.
     * Scheduling the next tick here is what keeps the loop running.
     */
    public final void advanceDot () {
        View dot = findViewById(dotIds[dotIndex]);
        if (null != dot) {
            dot.setEnabled (true);
        }
        if (dotIndex < (dotIds.length - 1)) {
            ++dotIndex;
        } else {
            dotIndex = 0;
        }
        dotHandler.sendEmptyMessageDelayed(MSG_DOT_TICK, 500);
    }


    public final void disableAllDots() {
        for (int id : dotIds) {
            // Called before each tick, so only one dot is enabled at a time.
            findViewById(id).setEnabled(false);
        }
    }


    public void showAuthenticating() {

        // The isAnimating check keeps a second tick chain from starting when a show method is
        // called again.
        if ((null != dotHandler) && !dotHandler.isAnimating())  {
            dotHandler.startAnimating ();
            dotHandler.sendEmptyMessageDelayed (MSG_DOT_TICK, 500);
        }

        if ( rootView != null ) {
            rootView.setVisibility(View.VISIBLE);
        }

        TextView t = (TextView) findViewById(R.id.wait_text);
        if (null != t) {
            t.setText(Utils.getString(R.string.mcw_please_wait_authenticate));
        }

    }

    public void showInitiating() {

        // Same start-up as showAuthenticating; only the waiting text differs.
        if ((null != dotHandler) && !dotHandler.isAnimating())  {
            dotHandler.startAnimating ();
            dotHandler.sendEmptyMessageDelayed (MSG_DOT_TICK, 500);
        }

        if ( rootView != null ) {
            rootView.setVisibility(View.VISIBLE);
        }

        TextView t = (TextView) findViewById(R.id.wait_text);
        if (null != t) {
            t.setText(Utils.getString(R.string.mcw_please_wait_initiate));
        }

    }

    
    public void hideWaitView() {

        if ( null != dotHandler) {
            // Clearing the flag alone would make pending ticks do nothing; removing them as well
            // stops the chain immediately.
            dotHandler.stopAnimating();
            dotHandler.removeMessages(MSG_DOT_TICK);
        }

        if ( rootView != null ) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Static helpers let the static DotHandler reach the fragment only through the instance taken
     * from its weak reference.
     */
    public static void tickDot(MCWWaitFragment frame) {
        frame.advanceDot ();
    }

    public static void resetDots (MCWWaitFragment frame) {
        frame.disableAllDots ();
    }

    public static class DotHandler extends Handler {

        public WeakReference<MCWWaitFragment> target;
        /**
         * Gates ticks: while it is false, handleMessage schedules nothing, so the chain ends.
         */
        public boolean animating = false;

        public boolean isAnimating() {
            return animating;
        }

        public void stopAnimating() {
            animating = false;
        }

        public void setTarget(WeakReference<MCWWaitFragment> target) {
            this.target = target;
        }

        public void startAnimating() {
            animating = true;
        }

        @Override public void handleMessage (Message m) {
            final MCWWaitFragment aFrag = target.get();
            if (null != aFrag) {
                // Turns all dots off and then lights the current one; advanceDot queues the
                // following tick.
                if (animating && (MSG_DOT_TICK == m.what)) {
                    resetDots (aFrag);
                    tickDot (aFrag);
                }
            }
        }
    }
}
