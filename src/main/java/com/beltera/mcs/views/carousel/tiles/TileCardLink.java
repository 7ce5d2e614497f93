/*
 * Carousel tile for linking a card, enabled when at least one card from CarouselManager is
 * reported on. A click logs the tile name and, if a boolean preference reads true, opens
 * EducationalActivity. That preference defaults to true when nothing is stored, so the screen
 * keeps opening until false is saved under its key.
 */
package com.beltera.mcs.views.carousel.tiles;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.carousel.CarouselManager;
import com.beltera.mcs.views.carousel.EducationalActivity;

import java.util.List;

public class TileCardLink extends CarouselTiles {

    /**
     * Scans the shared card list and stops at the first card CarouselManager reports on. A null or
     * empty list gives false.
     */
    private boolean isCardOn() {
        boolean isCardOn = false;
        List<OndotCard> cards = CarouselManager.getInstance().getCards();
        if (cards != null && !cards.isEmpty()) {
            for (OndotCard ondotCard : cards) {
                if (CarouselManager.getInstance().isCardOn(ondotCard)) {
                    isCardOn = true;
                    break;
                }
            }
        }
        return isCardOn;
    }

    @Override
    public CarouselTiles init() {

        // Title and subtitle are left empty, so getTalkBack for this tile starts with two spaces
        // before the position.
        super.setTitle("");
        super.setSubTitle("");
        super.setImage(R.drawable.tile_cardlink);
        return this;
    }

    @Override
    public boolean isEnable() {
        return isCardOn();
    }

    @Override
    public void onTileClick(int position) {

        MCSLogger logger = CarouselTiles.logger;

        int substring = StringDecoder.substring();
        String tagSeed = "";
        if (substring * 4 % substring != 0) {
            tagSeed = StringDecoder.substring(20, tagSeed);
        }
        String tag = StringDecoder.substring(2793, tagSeed);

        int substring1 = StringDecoder.substring();
        String messageSeed = "";
        if (substring1 * 4 % substring1 != 0) {
            messageSeed = StringDecoder.substring(103, messageSeed);
        }

        // Logs a StringDecoder message followed by this tile's class name.
        logger.debug(tag, StringDecoder.substring(21, messageSeed) + name);
        if (isEducationOn()) {
            Intent objIntent = new Intent(mContext, EducationalActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context, and mContext may be any Context.
            objIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(objIntent);
        }

    }


    /**
     * Reads a boolean from a private preferences file whose name and key come from StringDecoder.
     * A missing entry yields true.
     */
    public boolean isEducationOn() {
        // This starting value is always replaced by the preference read below.
        boolean isEnable = true;


        int replace = StringDecoder.replace();
        String prefsName = "";
        if (replace * 4 % replace != 0) {
            prefsName = StringDecoder.substring(19, prefsName);
        }
        SharedPreferences preferences = mContext.getSharedPreferences(StringDecoder.replace(prefsName, 79), Context.MODE_PRIVATE);


        int replace1 = StringDecoder.replace();
        String flagKey = "";
        if (replace1 * 4 % replace1 != 0) {
            flagKey = StringDecoder.replace(flagKey, 69);
        }

        isEnable = preferences.getBoolean(StringDecoder.replace(flagKey, -23), true);

        return isEnable;
    }
}
