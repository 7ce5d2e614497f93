/*
 * Base type for carousel tiles, where each subclass supplies its text, image, enablement rule and
 * click action. CarouselTilesFactory creates a tile by reflection and calls initTiles, which
 * stores the Context and records the concrete class's simple name. It then calls init, which fills
 * in the title, subtitle and image and returns the tile. Because subclass init code may read
 * mContext, initTiles must run first. getTalkBack and toString turn the stored fields into an
 * accessibility phrase and a log description.
 */
package com.beltera.mcs.views.carousel.tiles;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;

public abstract class CarouselTiles {

    /**
     * One logger is shared by every tile class through this static field, and subclasses copy it
     * into a local variable before use.
     */
    public static final MCSLogger logger = new MCSLogger();
    /**
     * Text fields default to empty strings and image to 0, so a tile whose init skips them still
     * gives non-null values to getTalkBack and toString.
     */
    protected String title = "";
    protected String subTitle = "";
    protected int image = 0;
    protected String name = "";
    /**
     * This is null until initTiles runs, so getTalkBack and any subclass code that reads it need
     * that call first.
     */
    protected Context mContext;

    private void setContext(Context context) {
        mContext = context;
    }

    public abstract CarouselTiles init();

    public void initTiles(Context context) {
        setContext(context);
        // name is the runtime class's simple name, for example TileWallet for a TileWallet
        // instance, and it appears in click logs and in toString.
        name = this.getClass().getSimpleName();
    }

    public abstract void onTileClick(int position);

    /**
     * Each subclass decides from current app state whether the tile is enabled.
     */
    public abstract boolean isEnable();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setImage(int image) {
        this.image = image;
    }


    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTalkBack(int pos, int total) {
        StringBuilder strBuild = new StringBuilder();
        // Example: title Pay, subTitle Now, pos 2 and total 5 give Pay Now 2, then the
        // of_for_page_indicator string, then 5, then the link string, all separated by single
        // spaces. pos is written exactly as passed.
        strBuild.append(title).append(" ").append(subTitle).append(" ").append(pos).append(" ").append(mContext.getString(R.string.of_for_page_indicator)).append(" ").append(total).append(" ").append(mContext.getString(R.string.link));
        return strBuild.toString();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        int replace = StringDecoder.replace();
        String namePrefix = "";
        if (replace * 4 % replace != 0) {
            namePrefix = StringDecoder.replace(namePrefix, 68);
        }
        // Each field is preceded by a prefix from StringDecoder and followed by a single quote.
        // The image id comes last as a number, followed by a closing brace.
        builder.append(StringDecoder.replace(namePrefix, 54)).append(name).append('\'');

        int replace1 = StringDecoder.replace();
        String titlePrefix = "";
        if (replace1 * 3 % replace1 != 0) {
            titlePrefix = StringDecoder.replace(titlePrefix, 17);
        }
        builder.append(StringDecoder.replace(titlePrefix, 295)).append(title).append('\'');

        int replace2 = StringDecoder.replace();
        String subTitlePrefix = "";
        if (replace2 * 4 % replace2 != 0) {
            subTitlePrefix = StringDecoder.replace(subTitlePrefix, 55);
        }
        builder.append(StringDecoder.replace(subTitlePrefix, -18)).append(subTitle).append('\'');

        int replace3 = StringDecoder.replace();
        String imagePrefix = "";
        if (replace3 * 4 % replace3 != 0) {
            imagePrefix = StringDecoder.replace(imagePrefix, 13);
        }
        return builder.append(StringDecoder.replace(imagePrefix, 4)).append(image).append('}').toString();
    }
}
