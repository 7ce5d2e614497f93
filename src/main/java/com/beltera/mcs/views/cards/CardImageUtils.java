/*
 * Shows the branded front-of-card image in an ImageView. The branding URL comes from
 * AssetsSingleton, the bitmap from the context cast to BaseActivity, and the image is set only
 * when view and bitmap are both non-null.
 */
package com.beltera.mcs.views.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.views.BaseActivity;

/**
 * A helper class to set the front side of card
 */
public final class CardImageUtils {

    public static void setCardFrontImage(final Context  context,
                                         final ImageView cardFrontImage)  {
        try {
            BaseActivity activity = null;
            String brandingUrl = AssetsSingleton.getSharedInstance()
                    .getBrandingUrl(context, context.getString(R.string.app_cards_cardImageFront_value), null);
            if (Integer.parseInt("0") != 0) {
                brandingUrl = null;
            } else {
                // A context that is not a BaseActivity throws ClassCastException here, which the
                // catch below swallows, leaving the view's current image.
                activity = (BaseActivity) context;
            }
            final Bitmap cardFront = activity.getBrandingImages(brandingUrl);
            if ((cardFrontImage != null) && (cardFront != null)) {
                cardFrontImage.setImageBitmap(cardFront);
            }
        } catch (RuntimeException e) {
        }
    }
}
