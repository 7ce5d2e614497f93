package com.beltera.mcs.views.tiles;

import android.content.Context;
import android.util.Log;

/**
 * Makes the tile of a name in the tile priority list: the tile class of that simple name in this
 * package.
 */
public class TileFactory {
    private static final String TAG = "TileFactory";
    private static TileFactory instance;

    private TileFactory() {
    }

    public static TileFactory getInstance() {
        if (instance == null) {
            instance = new TileFactory();
        }
        return instance;
    }

    /** The tile, set up for the context; null when no tile class has the name. */
    public Tile getTile(Context context, String name) {
        try {
            Class<?> tileClass = Class.forName(Tile.class.getPackage().getName() + "." + name);
            Tile tile = (Tile) tileClass.getDeclaredConstructor().newInstance();
            tile.initTile(context);
            tile.init();
            return tile;
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.d(TAG, "No tile " + name, e);
            return null;
        }
    }
}
