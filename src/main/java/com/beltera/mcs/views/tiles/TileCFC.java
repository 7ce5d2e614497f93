/*
 * Tile for the CFC option, enabled only when a SystemConfig feature flag and a CardSupportedConfig
 * flag are both on.
 */
package com.beltera.mcs.views.tiles;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.utils.SystemConfig;

/*
 * CFC Option for tile UI
 */
public class TileCFC extends Tile {

    @Override
    public Tile init() {
        // mContext must already be set by initTile, because it supplies the title string.
        setTitle(mContext.getString(R.string.tile_cfc_title));
        int resId = R.drawable.tile_cfc;
        setImage(resId);
        return this;
    }
    @Override
    public boolean isEnable(){

        int key = StringDecoder.replace();
        // Because && short-circuits below, isCardSupported is queried only when this SystemConfig
        // flag is on.
        boolean isCFCEnabled = SystemConfig.getSharedInstance(mContext).isFeatureEnable(StringDecoder.replace(key * 4 % key != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(89, "") : "", -28));

        // additional check if the card is supported for CFC
        boolean tempDecision = isCFCEnabled && isCardSupported();

        // Returns true exactly when both checks passed; if either flag is off the result is false.
        if(tempDecision && isCFCEnabled){

            return true;
        }
        else {
            return false;
        }
    }

    private boolean isCardSupported() {
        // The shared CardSupportedConfig instance is fetched on each call and checked with the key
        // from StringDecoder.replace.
        CardSupportedConfig cardSupportedConfig = CardSupportedConfig.getSharedInstance(mContext);
        int key = StringDecoder.replace();
        return cardSupportedConfig.isFeatureEnable(StringDecoder.replace(key * 2 % key == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(45, ""), 117));
    }
}
