/*
 * Picasso completion callback that ends a shimmer placeholder once an image request settles.
 * Success reveals the target ImageView, and both success and failure stop the ShimmerFrameLayout
 * animation and clear its Shimmer.
 */
package com.beltera.mcs.views;

import android.view.View;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {

    final MessagesActivity.MessageListAdaptor adaptor;
    final ImageView imageView;
    final ShimmerFrameLayout shimmerLayout;

    public ImageLoadCallback(MessagesActivity.MessageListAdaptor adaptor, ImageView imageView,
                             ShimmerFrameLayout shimmerLayout) {
        this.adaptor = adaptor;
        this.imageView = imageView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void onSuccess() {
        com.beltera.mcs.views.ImageLoadCallback imageLoadCallback = null;
        if (Integer.parseInt("0") != 0) {
            imageLoadCallback = null;
        } else {
            // The image view becomes visible only on success, so a failed load keeps whatever
            // visibility the caller gave it.
            imageView.setVisibility(View.VISIBLE);
            imageLoadCallback = this;
        }
        imageLoadCallback.shimmerLayout.stopShimmer();
        this.shimmerLayout.setShimmer(null);
    }

    @Override
    public void onError(Exception e) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setShimmer(null);
    }

}
