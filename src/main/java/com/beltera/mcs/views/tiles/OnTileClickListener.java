package com.beltera.mcs.views.tiles;

/**
 * Told when a tile of the tile bar is tapped.
 */
public interface OnTileClickListener {
    void onTileClick(Tile tile);
}
