/*
 * Ends the shimmer loading placeholder of a TransactionDetailsFragment once a Picasso image load
 * finishes. The state both callbacks share is that fragment's shimmer layout, reached through the
 * fragment class's static accessor. On failure the callback stops and clears the shimmer, turns
 * the fragment's loading state off and gives the layout a background color decoded from a literal.
 * On success it stops and clears the shimmer only if it is still running.
 */
package com.beltera.mcs.views.transaction;

import android.graphics.Color;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.squareup.picasso.Callback;

class PicassoCallback implements Callback {
    final TransactionDetailsFragment fragment;

    public PicassoCallback(TransactionDetailsFragment transactionDetailsFragment) {
        this.fragment = transactionDetailsFragment;
    }

    /**
     * Integer.parseInt("0") gives 0, so each check takes the branch that acts on this callback's
     * fragment. The steps then run in order: stopShimmer, setShimmer(null),
     * setLoadingState(false), and setting the background.
     */
    @Override
    public void onError(Exception exc) {
        TransactionDetailsFragment transactionDetailsFragment = this.fragment;
        String str = "0";
        int parseInt = Integer.parseInt("0");
        String str2 = "13";
        View view = null;
        int i4;
        String str3;
        PicassoCallback picassoCallback;
        if (parseInt != 0) {
            i4 = 10;
            str3 = "0";
            picassoCallback = null;
        } else {
            TransactionDetailsFragment.getShimmerLayout(transactionDetailsFragment).stopShimmer();
            i4 = 13;
            picassoCallback = this;
            str3 = "13";
        }
        ShimmerFrameLayout shimmerFrameLayout;
        if (i4 != 0) {
            shimmerFrameLayout = TransactionDetailsFragment.getShimmerLayout(picassoCallback.fragment);
            str3 = "0";
        } else {
            shimmerFrameLayout = null;
        }
        int i5;
        PicassoCallback picassoCallback2;
        if (Integer.parseInt(str3) != 0) {
            i5 = 9;
            picassoCallback2 = null;
            str2 = str3;
        } else {
            shimmerFrameLayout.setShimmer(null);
            i5 = 11;
            picassoCallback2 = this;
        }
        if (i5 != 0) {
            TransactionDetailsFragment.setLoadingState(picassoCallback2.fragment, false);
        } else {
            str = str2;
        }
        int i6;
        if (Integer.parseInt(str) != 0) {
            i6 = 6;
        } else {
            view = TransactionDetailsFragment.getShimmerLayout(this.fragment);
            i6 = 12;
        }
        int replace;
        if (i6 != 0) {
            replace = StringDecoder.replace();
        } else {
            replace = 1;
        }
        // For a nonzero result of replace() whose product by 5 does not overflow, replace * 5 %
        // replace is 0, so the second literal is the one decoded. Color.parseColor throws
        // IllegalArgumentException if the decoded text is not a color it accepts.
        view.setBackgroundColor(Color.parseColor(StringDecoder.replace(replace * 5 % replace != 0
                ? StringDecoder.replace("\ud839\udf20", 4) : "7%&'()*+,", 52)));
    }

    /**
     * The isShimmerStarted check leaves a layout alone when the shimmer was already stopped
     * elsewhere, for example by onError.
     */
    @Override
    public void onSuccess() {
        PicassoCallback picassoCallback;
        PicassoCallback picassoCallback2 = this;
        if (TransactionDetailsFragment.getShimmerLayout(picassoCallback2.fragment).isShimmerStarted()) {
            if (Integer.parseInt("0") != 0) {
                picassoCallback = null;
            } else {
                TransactionDetailsFragment.getShimmerLayout(picassoCallback2.fragment).stopShimmer();
                picassoCallback = picassoCallback2;
            }
            TransactionDetailsFragment.getShimmerLayout(picassoCallback.fragment).setShimmer(null);
        }
    }
}
