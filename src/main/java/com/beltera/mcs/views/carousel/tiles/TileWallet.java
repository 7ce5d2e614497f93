/*
 * Carousel tile for adding cards to Google Pay through push provisioning. It is enabled when a
 * SystemConfig feature flag is on, isGooglePayAppInstalled passes and CarouselManager reports
 * wallet support. A click counts the cards that qualify one by one. When one card qualifies it
 * starts provisioning that card directly, and when several qualify it opens
 * WalletCardListActivity.
 */
package com.beltera.mcs.views.carousel.tiles;

import android.content.Intent;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.carousel.CarouselManager;
import com.beltera.mcs.views.carousel.WalletCardListActivity;

import java.util.List;

public class TileWallet extends CarouselTiles {

    private boolean isPushProvisionEnabled() {

        SystemConfig sharedInstance = SystemConfig.getSharedInstance(mContext);
        int substring = StringDecoder.substring();
        String featureKey = "";
        if (substring * 2 % substring != 0) {
            featureKey = StringDecoder.replace(featureKey, 46);
        }
        return sharedInstance.isFeatureEnable(StringDecoder.substring(145, featureKey));
    }

    /**
     * A card qualifies only if all four checks pass. The && chain stops at the first false, so the
     * flag and install checks run again for each card before the per-card checks.
     */
    private boolean isWalletEnabled(OndotCard card) {
        return isPushProvisionEnabled() && isAppInstalled() && CarouselManager.getInstance().isWalletEnabled(card) && card.canAddPushProvisioning();
    }

    @Override
    public CarouselTiles init() {

        super.setImage(R.drawable.tile_google_pay);
        return this;
    }

    public boolean isAppInstalled() {
        return PushProvisioningHelper.isGooglePayAppInstalled(mContext);
    }

    @Override
    public boolean isEnable() {
        // Uses CarouselManager's no-argument isWalletEnabled rather than the per-card version, so
        // enablement does not look at any card's canAddPushProvisioning.
        return isPushProvisionEnabled() && isAppInstalled() && CarouselManager.getInstance().isWalletEnabled();
    }

    @Override
    public void onTileClick(int position) {
        MCSLogger logger = CarouselTiles.logger;


        int replace = StringDecoder.replace();
        String tagSeed = "";
        if (replace * 5 % replace != 0) {
            tagSeed = StringDecoder.substring(95, tagSeed);
        }
        logger.debug(StringDecoder.replace(tagSeed, 102), name);

        List<OndotCard> ondotCards = CarouselManager.getInstance().getCards();
        int count = 0;
        OndotCard cardToEnroll = null;

        //count the cards that can be added to the wallet
        if (ondotCards != null && !ondotCards.isEmpty()) {
            for (OndotCard ondotCard : ondotCards) {
                if (isWalletEnabled(ondotCard)) {
                    count++;
                    // cardToEnroll ends up as the last qualifying card in list order, and it is
                    // used directly only when count is 1.
                    cardToEnroll = ondotCard;
                }
            }
        }

        // With no qualifying cards cardToEnroll stays null and the click does nothing. Example:
        // three cards with two qualifying give count 2, so the list activity opens instead of
        // direct provisioning.
        if (cardToEnroll != null) {
            if (count == 1) {
                CarouselManager.getInstance().startAddCardToGooglePay(mContext, cardToEnroll);
            } else {
                Intent objIntent = new Intent(mContext, WalletCardListActivity.class);
                // The new-task flag lets the activity start from mContext even when it is not an
                // Activity.
                objIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(objIntent);
            }
        }
    }

}
