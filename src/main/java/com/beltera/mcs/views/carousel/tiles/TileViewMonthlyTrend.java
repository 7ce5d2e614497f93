/*
 * Tile that isEnable always reports as disabled. init sets only the tile_google_pay image and
 * leaves the title and subtitle at their empty defaults, and a click writes the tile's class name
 * to the debug log.
 */
package com.beltera.mcs.views.carousel.tiles;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;

public class TileViewMonthlyTrend extends CarouselTiles {

    @Override
    public CarouselTiles init() {
        super.setImage(R.drawable.tile_google_pay);
        return this;
    }

    @Override
    public boolean isEnable() {
        return false;
    }

    @Override
    public void onTileClick(int position) {
        MCSLogger logger = CarouselTiles.logger;


        int replace = StringDecoder.replace();
        String tagSeed = "";
        if (replace * 3 % replace != 0) {
            tagSeed = StringDecoder.substring(15, tagSeed);
        }
        // The log tag is a StringDecoder string built from an empty seed.
        logger.debug(StringDecoder.replace(tagSeed, 69), name);
    }
}
