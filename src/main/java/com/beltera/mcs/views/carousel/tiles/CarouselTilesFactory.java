/*
 * Creates carousel tiles by class name at run time through a single lazily created instance.
 * getTiles builds a fully qualified name from a StringDecoder prefix plus the given type and
 * instantiates that class by reflection. It then runs initTiles before init, so the tile has its
 * Context when init reads resources. Any failure is logged and turned into a null return.
 */
package com.beltera.mcs.views.carousel.tiles;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;

public class CarouselTilesFactory {
    /**
     * Created on the first getInstance call and kept afterwards, with no locking around the
     * creation.
     */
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

    /**
     * Returns null instead of throwing, so callers must check the result.
     */
    public CarouselTiles getTiles(Context context, String type) {
        CarouselTiles cardCarouselTiles;
        try {
            int substring = StringDecoder.substring();
            String classPrefixSeed = "";
            if (substring * 4 % substring != 0) {
                classPrefixSeed = StringDecoder.replace(classPrefixSeed, 65);
            }

            // Class.forName needs a complete class name, so type must be exactly what follows the
            // prefix. An unknown type raises ClassNotFoundException, which is handled below.
            Class cardAsset1 = Class.forName(StringDecoder.substring(135, classPrefixSeed) + type);

            // newInstance needs an accessible no-argument constructor. A class that is not a
            // CarouselTiles fails the cast with ClassCastException, which is also caught below.
            cardCarouselTiles = (CarouselTiles) cardAsset1.newInstance();
            // The order matters because subclass init methods such as TilePaymentPayoff's read
            // mContext, which initTiles sets.
            cardCarouselTiles.initTiles(context);
            cardCarouselTiles.init();

            int substring1 = StringDecoder.substring();
            String tagSeed = "";
            if (substring1 * 2 % substring1 != 0) {
                tagSeed = StringDecoder.substring(105, tagSeed);
            }
            logger.debug(StringDecoder.substring(4, tagSeed), cardCarouselTiles.toString());
            return cardCarouselTiles;
        } catch (Exception e) {
            int substring = StringDecoder.substring();
            String tagSeed = "";
            if (substring * 3 % substring != 0) {
                tagSeed = StringDecoder.substring(93, tagSeed);
            }
            String tag = StringDecoder.substring(5, tagSeed);

            int substring1 = StringDecoder.substring();
            String messageSeed = "";
            if (substring1 * 3 % substring1 != 0) {
                messageSeed = StringDecoder.replace(messageSeed, 111);
            }
            // The failing type is appended to the log message so the rejected name can be seen.
            logger.debug(tag, StringDecoder.substring(609, messageSeed) + type);
        }

        return null;
    }
}
