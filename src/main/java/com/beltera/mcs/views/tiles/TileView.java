/*
 * A row cell that inflates tile_item into itself and shows one tile's icon and title. The icon
 * comes either from the tile's drawable resource, tinted with the app icon color, or from a URL
 * that Picasso loads asynchronously. TileManager chooses which setter to use and sets the title
 * text. Zero width with weight 1 makes the tiles, and the card-status view that uses the same
 * params, share the row evenly.
 */
package com.beltera.mcs.views.tiles;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/*
 * View that renders a tile's icon and title
 */
public class TileView extends LinearLayout {

    private ImageView tileImage;
    private TextView tileName;
    /**
     * Kept for the resource lookups in setTileImage.
     */
    private Context context;

    public TileView(Context context) {

        this(context, null);
    }

    public TileView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Display Icon from the tile's drawable resource
     */
    public void setTileImage(Tile tile) {

        // Uses the resource id from Tile.getImage, so the tile's init must have set it.
        tileImage.setImageDrawable(ContextCompat.getDrawable(context, tile.getImage()));

        // The tile name is its class's simple name, compared with the tile_add_Card_to_wallet
        // string. A match keeps the drawable's own colors; any other tile is tinted, and SRC_IN
        // replaces every opaque pixel with that color.
        if(!tile.getName().equals(context.getString(R.string.tile_add_Card_to_wallet))){

            tileImage.setColorFilter(ContextCompat.getColor(context, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
        }
    }

    public void setTileImage(String url) {

        // Loads asynchronously into the image view and shows the tile_rewards drawable if loading
        // fails; both callbacks do nothing.
        Picasso.get().
                load(url).
                error(R.drawable.tile_rewards)
                .into(tileImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Display Titles
     */
    public void setTileName(String name) {

        tileName.setText(name);
    }

    private void init(Context context) {

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true makes the inflated views children of this view, so findViewById on the
        // result finds them.
        View v = inflater.inflate(R.layout.tile_item, this, true);
        tileImage = (ImageView) v.findViewById(R.id.tile_item_image);
        tileName = (TextView) v.findViewById(R.id.tile_item_text);
        setFocusable(true);
        setClickable(true);

        // Exposes the tile to accessibility services, along with the focusable and clickable
        // settings above.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        this.setLayoutParams(params);
    }
}
