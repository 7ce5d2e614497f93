/*
 * Tile for viewing the digital card. It is enabled only when a SystemConfig flag and a
 * CardSupportedConfig flag are on and TileManager's current rendering card has an operational
 * status of 1.
 */
package com.beltera.mcs.views.tiles;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.utils.SystemConfig;

/*
 * View Digital Card Option for tile UI
 */
public class TileViewDigitalCard extends Tile {

    @Override
    public Tile init() {
        // mContext must already be set by initTile, because it supplies the title string.
        setTitle(mContext.getString(R.string.tile_view_digital_card_title));
        int resId = R.drawable.tile_view_digital_card;
        setImage(resId);
        return this;
    }
    @Override
    public boolean isEnable(){

        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // Because && short-circuits, card support is queried only when this flag is on.
        boolean isVDCEnabled = SystemConfig.getSharedInstance(mContext).isFeatureEnable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2, key * 4 % key == 0 ? "" : StringDecoder.replace("", 45)));

        // additional check if the card is supported for VDC
        boolean tempDecision = isVDCEnabled && isCardSupported();
        // Short-circuiting means the current card is read only after both flags pass, and at that
        // point it must be non-null. Any status other than 1 hides the tile.
        if(tempDecision && isVDCEnabled
                && TileManager.getInstance().getCurrentRenderingCard().getOperationalStatus() == 1
                )
        {

            return true;
        }
        else {
            return false;
        }
    }

    private boolean isCardSupported() {
        // The shared CardSupportedConfig instance is checked with the key returned by
        // StringDecoder.substring.
        CardSupportedConfig cardSupportedConfig = CardSupportedConfig.getSharedInstance(mContext);
        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        return cardSupportedConfig.isFeatureEnable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, key * 2 % key == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(27, "")));
    }
}
