package com.beltera.mcs.views.carousel.tiles;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.views.creditwellness.program.TextDecoder;

public class CarouselTilesFactory {
    private static CarouselTilesFactory instance;
    protected MCSLogger logger;

    private CarouselTilesFactory() {
        logger = new MCSLogger();
    }

    public static CarouselTilesFactory getInstance() {

        if (null == instance) {
            instance = new CarouselTilesFactory();
        }
        return instance;
    }

    public CarouselTiles getTiles(Context context, String type) {
        CarouselTiles cardCarouselTiles;
        try {
            int substring = TextDecoder.substring();
            String classPrefixSeed = "";
            if (substring * 4 % substring != 0) {
                classPrefixSeed = StringDecoder.replace(classPrefixSeed, 65);
            }

            Class cardAsset1 = Class.forName(TextDecoder.substring(135, classPrefixSeed) + type);

            cardCarouselTiles = (CarouselTiles) cardAsset1.newInstance();
            cardCarouselTiles.initTiles(context);
            cardCarouselTiles.init();

            int substring1 = TextDecoder.substring();
            String tagSeed = "";
            if (substring1 * 2 % substring1 != 0) {
                tagSeed = TextDecoder.substring(105, tagSeed);
            }
            logger.debug(TextDecoder.substring(4, tagSeed), cardCarouselTiles.toString());
            return cardCarouselTiles;
        } catch (Exception e) {
            int substring = TextDecoder.substring();
            String tagSeed = "";
            if (substring * 3 % substring != 0) {
                tagSeed = TextDecoder.substring(93, tagSeed);
            }
            String tag = TextDecoder.substring(5, tagSeed);

            int substring1 = TextDecoder.substring();
            String messageSeed = "";
            if (substring1 * 3 % substring1 != 0) {
                messageSeed = StringDecoder.replace(messageSeed, 111);
            }
            logger.debug(tag, TextDecoder.substring(609, messageSeed) + type);
        }

        return null;
    }
}
