/*
 * Carousel tile prompting a payment when the selected card has a pending due and a
 * CardSupportedConfig feature flag is on. init loads its title and subtitle from string resources
 * through mContext, so it depends on initTiles having run. A click only writes a debug log with
 * the tile position.
 */
package com.beltera.mcs.views.carousel.tiles;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.views.carousel.CarouselManager;

public class TilePaymentPayoff extends CarouselTiles {

    /**
     * With no selected card in CarouselManager there is nothing to check, so the result is false.
     * Otherwise CarouselManager decides for that card.
     */
    private boolean isDuePending() {

        OndotCard selectedCard = CarouselManager.getInstance().getSelectedCard();

        if (selectedCard == null) return false;

        return CarouselManager.getInstance().isDuePending(selectedCard);
    }

    @Override
    public CarouselTiles init() {
        super.setImage(R.drawable.tile_payment_payoff);
        super.setTitle(mContext.getString(R.string.app_text_payment_due));
        super.setSubTitle(mContext.getString(R.string.app_text_schedule_payment_now_label));
        return this;
    }

    @Override
    public boolean isEnable() {

        // The due check runs first, so CardSupportedConfig is consulted only when a payment is
        // pending.
        if (isDuePending()) {
            CardSupportedConfig sharedInstance = CardSupportedConfig.getSharedInstance(mContext);
            int replace = StringDecoder.replace();
            String featureKey = "";
            if (replace * 4 % replace != 0) {
                featureKey = StringDecoder.substring(23, featureKey);
            }
            // The feature name comes from StringDecoder, and the tile is enabled only when both
            // conditions hold.
            return sharedInstance.isFeatureEnable(StringDecoder.replace(featureKey, 3));
        }
        return false;
    }

    @Override
    public void onTileClick(int position) {
        MCSLogger logger = CarouselTiles.logger;
        int substring = StringDecoder.substring();
        String tagSeed = "";
        if (substring * 4 % substring != 0) {
            tagSeed = StringDecoder.substring(13, tagSeed);
        }
        String tag = StringDecoder.substring(5, tagSeed);
        int substring1 = StringDecoder.substring();
        String messageSeed = "";
        if (substring1 * 3 % substring1 != 0) {
            messageSeed = StringDecoder.substring(121, "hhhhhh");
        }
        // Appends the position passed in, so a click on position 3 adds 3 to the message.
        logger.debug(tag, StringDecoder.substring(193, messageSeed) + position);
    }
}
