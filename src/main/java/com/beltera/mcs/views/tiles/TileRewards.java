/*
 * Tile for rewards, enabled only when its SystemConfig feature flag is on and the shared
 * TileManager holds a vested points count above zero.
 */
package com.beltera.mcs.views.tiles;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.SystemConfig;

/*
 * Rewards Option for tile UI
 */
public class TileRewards extends Tile {

    @Override
    public Tile init() {
        // mContext must already be set by initTile, because it supplies the title string.
        setTitle(mContext.getString(R.string.tile_rewards_title));
        int resId = R.drawable.tile_rewards;
        setImage(resId);
        return this;
    }
    @Override
    public boolean isEnable(){

        int key = StringDecoder.replace();
        boolean isEnable = SystemConfig.getSharedInstance(mContext).isFeatureEnable(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.replace("8=.>97", 73) : "", 39));

        //Turn off reward tile if no vested points
        if (isEnable && (TileManager.getInstance().getVestedPoints() == null || TileManager.getInstance().getVestedPoints().isEmpty() ||
                Integer.parseInt(TileManager.getInstance().getVestedPoints()) <= 0)) {

            isEnable = false;
        }

        return isEnable;
    }
}
