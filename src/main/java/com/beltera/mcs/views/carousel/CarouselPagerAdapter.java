/*
 * Feeds a ViewPager from a list of carousel tiles, inflating one page per tile with an icon, a
 * title and an optional subtitle. getItemPosition returns POSITION_NONE for every page, so each
 * notifyDataSetChanged makes the pager drop and rebuild all pages, and setItems shows new tile
 * data at once. Page clicks go back to the owner through OnClickListener with the tile and its
 * position.
 */
package com.beltera.mcs.views.carousel;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;

import java.util.ArrayList;
import java.util.List;

public class CarouselPagerAdapter extends PagerAdapter {

    private List<CarouselTiles> items;
    private Context context;
    private OnClickListener clickListener;

    public CarouselPagerAdapter(List<CarouselTiles> items, Context context,
                                OnClickListener clickListener) {
        super();
        this.items = items;
        // A null list becomes an empty one, so the adapter starts with zero pages instead of
        // failing on later lookups.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        try {
            return items != null ? items.size() : 0;
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        try {
            // Each page object is the inflated layout itself, as returned by instantiateItem.
            return view.equals(object);
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

        return false;
    }

    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {

        try {
            collection.removeView((View) view);
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

    }

    private void notifyClick(CarouselTiles tile, int position, View view) {
        if (clickListener != null) {
            clickListener.onClick(view, tile, position);
        }
    }

    /**
     * A null argument keeps the current items, but the change is still announced.
     */
    public void setItems(List<CarouselTiles> items) {
        if (items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for any failed lookup, such as a position past the end, and instantiateItem
     * treats that as no tile.
     */
    public CarouselTiles getItemAt(int position) {
        try {
            return items.get(position);
        } catch (Exception ignored) {
        }

        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        var layout = LayoutInflater.from(context)
                .inflate(R.layout.carousel_item, view, false);
        var icon = (ImageView) layout.findViewById(R.id.icon);
        var title = (TextView) layout.findViewById(R.id.carouselTxtTitle);
        var subTitle = (TextView) layout.findViewById(R.id.carouselTxtSubTitle);
        var tile = getItemAt(position);
        if (tile != null) {
            bindIcon(position, icon, tile);
            // Without a subtitle only the title is shown, and an empty title hides that view too;
            // for example, a tile with neither text shows only its icon.
            if (TextUtils.isEmpty(tile.getSubTitle())) {
                subTitle.setVisibility(View.GONE);

                if (TextUtils.isEmpty(tile.getTitle())) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setText(tile.getTitle());
                }

            } else {
                bindText(title, subTitle, tile);
            }

            // The spoken description gets a 1-based position; for example, the first of four tiles
            // passes 1 and 4.
            layout.setContentDescription(tile.getTalkBack(position + 1, getCount()));

            layout.setOnClickListener(v -> notifyClick(tile, position, v));

            // The page is added at index 0 of the pager. When no tile exists the layout is never
            // added, so it is returned without being shown.
            view.addView(layout, 0);
        } else {
            view.removeView(layout);
        }
        return layout;
    }

    private void bindText(TextView title, TextView subTitle, CarouselTiles tile) {
        String name = tile.getName();
        int nameKey = StringDecoder.substring();
        // One tile kind shows title and subtitle together on a single line
        if (name.equalsIgnoreCase(StringDecoder.substring(-65,
                nameKey * 3 % nameKey == 0 ? "" : StringDecoder.replace("", 96)))) {
            title.setText(tile.getTitle() + " " + tile.getSubTitle());
            subTitle.setVisibility(View.GONE);
        } else {
            // Other tiles show the subtitle on its own line and make that view visible again,
            // since it may have been hidden.
            title.setText(tile.getTitle());
            subTitle.setText(tile.getSubTitle());
            subTitle.setVisibility(View.VISIBLE);
        }
    }

    private void bindIcon(int position, ImageView icon, CarouselTiles tile) {
        try {
            // A zero image id leaves the layout's default icon. The resource is read from items at
            // this position, which is the same tile when it came from getItemAt.
            if (tile.getImage() != 0) {
                icon.setImageResource(items.get(position).getImage());
                // Only a background the icon view already has is tinted with the app icon colour.
                if (icon.getBackground() != null) {
                    icon.getBackground().setTint(ContextCompat.getColor(context, R.color.color_app_icon_image));
                }
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

    }


    public interface OnClickListener {
        void onClick(View view, CarouselTiles tile, int position);
    }
}
