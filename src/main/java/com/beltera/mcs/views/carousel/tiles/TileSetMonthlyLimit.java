/*
 * Tile that is always disabled because isEnable returns false. init sets only the tile_google_pay
 * image with empty text, and a click logs the tile name. Its StringDecoder is imported from the
 * creditwellness.program package, not the labels package the other tiles use.
 */
package com.beltera.mcs.views.carousel.tiles;

import com.beltera.mcs.R;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

public class TileSetMonthlyLimit extends CarouselTiles {

    @Override
    public CarouselTiles init() {

        super.setImage(R.drawable.tile_google_pay);
        super.setTitle("");
        super.setSubTitle("");
        return this;
    }

    @Override
    public boolean isEnable() {
        return false;
    }

    @Override
    public void onTileClick(int position) {
        MCSLogger logger = CarouselTiles.logger;
        int substring = StringDecoder.substring();
        String tagSeed = "";
        if (substring * 3 % substring != 0) {
            tagSeed = StringDecoder.substring(71, tagSeed);
        }
        logger.debug(StringDecoder.substring(945, tagSeed), name);
    }
}
