/*
 * Base type for the tile options shown in a row: each subclass supplies a title and drawable in
 * init and decides in isEnable whether it should appear. initTile stores the Context and sets the
 * name to the runtime class's simple name. Subclasses' init reads mContext, so initTile has to run
 * before init. TileManager.addTiles writes the added flag to record whether the tile made it into
 * the visible row.
 */
package com.beltera.mcs.views.tiles;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;

/*
 * Root Class that all Tiles will extend. Tiles is the icon ui option available to User.
 */

public abstract class Tile {

    public static final MCSLogger logger = new MCSLogger();

    /**
     * Set only through initTile and null until then, so subclass init and isEnable must not run
     * before it.
     */
    protected Context mContext;
    private String name;
    private String title;
    /**
     * Drawable resource id; it stays 0 until a subclass init calls setImage.
     */
    private int image = 0;
    /**
     * Set by TileManager.addTiles: true when the tile is rendered in the row, false when it is
     * dropped as overflow.
     */
    private boolean isAdded = false;

    private void setContext(Context context) {
        this.mContext = context;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public abstract Tile init();

    public void initTile(Context context) {
        setContext(context);
        // The name is the concrete subclass's simple name, e.g. TileCFC, which
        // TileManager.isTileAdded and removeTile match case-insensitively.
        name = getClass().getSimpleName();
    }

    public boolean isAdded() {
        return isAdded;
    }

    public abstract boolean isEnable();

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public void setImage(int image) {

        this.image = image;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    @Override
    public String toString() {
        // Appends the name and the title, each followed by a closing quote, then the image id and
        // a closing brace, each after a prefix returned by StringDecoder.substring.
        StringBuilder builder = new StringBuilder();
        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        builder.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(87, key * 3 % key == 0 ? "" : StringDecoder.replace("", 95))).append(name).append('\'');
        int key1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        builder.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(24, key1 * 2 % key1 == 0 ? "" : StringDecoder.replace("", 48))).append(title).append('\'');
        int key2 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        builder.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(567, key2 * 3 % key2 == 0 ? "" : StringDecoder.replace("", 116))).append(image).append('}');
        return builder.toString();
    }
}
