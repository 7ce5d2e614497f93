/*
 * Keeps one shared carousel of tiles in step with the user's cards and with the ViewPager that
 * shows them. initCarousel must run first with a layout: it binds the pager, builds the adapter
 * over the inherited carouselItems list, and routes tile clicks through handleItemClick to the
 * tile and then to the optional listener. updateItems rebuilds that list from the cards, calls
 * setPrioritizeTilesSequence, and posts a refresh to the main thread. The refresh hands the list
 * to the adapter and shows or hides the pager and its container depending on whether the list is
 * empty. The manager can also start the Google Pay provisioning screen for a card.
 */
package com.beltera.mcs.views.carousel;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.GooglePayActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;

import java.util.List;

public class CarouselManager extends CarouselAction {

    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the same
     * items, views and listener.
     */
    private static CarouselManager instance;

    /**
     * The pager and carouselView stay null until initCarousel gets a non-null layout, which is why
     * setViewVisibility checks for null.
     */
    private ViewPager pager;
    private CarouselPagerAdapter adapter;
    private View carouselView;

    /**
     * May stay null, in which case a click only reaches the tile itself.
     */
    private OnCarouselClickListener clickListener;

    /**
     * Runs the inherited setup and writes a debug log; unlike initCarousel, it neither clears the
     * items nor binds any views.
     */
    @Override
    public void init(boolean carouselEnable, Context context) {

        try {
            super.init(carouselEnable, context);
            int tagKey = StringDecoder.replace();
            String tag = StringDecoder.replace(tagKey * 3 % tagKey != 0
                    ? StringDecoder.substring(6, "")
                    : "", 5);
            int messageKey = StringDecoder.replace();
            logger.debug(tag, StringDecoder.replace(messageKey * 2 % messageKey != 0
                    ? StringDecoder.substring(88, "")
                    : "", 6));
        } catch (ArrayIndexOutOfBoundsException e) {
        }

    }

    @Override
    public void renderUI() {

        try {
            // Posting to the main looper lets callers on any thread trigger a refresh, while the
            // adapter and views are changed on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> refreshCarousel());
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

    }

    @Override
    public void loadPrioritizeTiles() {

        setPrioritizeTilesSequence();

    }

    @Override
    public void loadTiles(Context context, List<OndotCard> carts) {

        try {
            setCarts(carts);
            addCarouselItems();
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

    }

    /**
     * Until this runs with a layout, the adapter stays null and refreshItems does nothing. The
     * items are cleared first, so the container starts hidden. The adapter is built around that
     * same list object, so later updates fill it in place.
     */
    public void initCarousel(boolean carouselEnable, Context context, View layout) {
        super.init(carouselEnable, context);
        carouselItems.clear();
        if (layout != null) {
            carouselView = layout;
            pager = layout.findViewById(R.id.carousel_view_pager);
            refreshVisibility(carouselItems);
            adapter = new CarouselPagerAdapter(carouselItems, context,
                    ((view, tiles, position) -> handleItemClick(view, tiles, position)));
            pager.setAdapter(adapter);
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // them on every swipe.
            pager.setOffscreenPageLimit(3);
            pager.setCurrentItem(0);
        }
    }

    @Override
    public void updateSelectedCard(OndotCard ondotCard) {
        try {
            setSelectedCard(ondotCard);
        } catch (ArrayIndexOutOfBoundsException e) {
        }

    }

    @Override
    public void updateTiles(String tileType, int imageId, String label, String subTitle) {
        // Returns early when no tile is found for tileType, or when the found tile's name does not
        // match tileType ignoring case.
        var item = getTilesFromModule(tileType);
        if (item == null) {
            return;
        }

        if (!item.getName().equalsIgnoreCase(tileType)) {
            return;
        }

        // The tile is changed in place and stored back at its own index, and then a refresh is
        // posted.
        var position = carouselItems.indexOf(item);
        item.setTitle(label);
        item.setSubTitle(subTitle);
        item.setImage(imageId);
        carouselItems.set(position, item);
        renderUI();
    }

    public void updateItems(Context context, List<OndotCard> carts) {

        // The order matters: tiles are rebuilt from the cards, then prioritized, and only then
        // rendered, so the posted refresh sees the final list.
        try {
            loadTiles(context, carts);
            loadPrioritizeTiles();
            renderUI();
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

    }

    public void setOnClickListener(OnCarouselClickListener listener) {

        try {
            this.clickListener = listener;
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

    }

    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void refreshCarousel() {

        try {
            refreshItems(carouselItems);
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

    }

    private void refreshItems(List<CarouselTiles> items) {
        // When the carousel is disabled, both views are hidden whatever the list holds.
        if (!isCarouselEnable) {
            refreshVisibility(null);
            return;
        }

        // Nothing to refresh until initCarousel has created the adapter
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            refreshVisibility(items);
        }
    }

    /**
     * A null or empty list hides both the pager and its container. Otherwise both are shown and
     * the pager jumps back to the first page without animation.
     */
    private void refreshVisibility(List<CarouselTiles> carouselItems) {
        if (carouselItems == null || carouselItems.isEmpty()) {
            setViewVisibility(pager, View.GONE);
            setViewVisibility(carouselView, View.GONE);
        } else {
            setViewVisibility(pager, View.VISIBLE);
            setViewVisibility(carouselView, View.VISIBLE);
            pager.setCurrentItem(0, false);
        }
    }

    /**
     * The tile handles its own click first, and only then is the external listener told, if one is
     * set.
     */
    private void handleItemClick(View view, CarouselTiles tiles, int position) {
        tiles.onTileClick(position);
        if (clickListener != null) {
            clickListener.onCarouselItemClick(view, tiles, position);
        }
    }

    /**
     * Starts the provisioning activity as a new task, so a non-activity context can launch it. The
     * extras carry the in-app provisioning registration state plus the card's id, number, type,
     * user name, group id and pno. Afterwards it logs the id, type, user name and group id, but
     * not the number.
     */
    public void startAddCardToGooglePay(Context context, OndotCard mCard) {

        String cardType = mCard.getcardType();
        String cardGroupId = mCard.getCardGroupId();
        String pan = mCard.getCrdNo();
        String cardId = mCard.getcardId();

        Intent googlePayPushProvisionActivity = new Intent(context,
                GooglePayActivity.class);

        googlePayPushProvisionActivity
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        int stateKey = StringDecoder.substring();
        googlePayPushProvisionActivity.putExtra(StringDecoder.substring(6,
                stateKey * 4 % stateKey != 0 ? StringDecoder.replace("", 62) : ""),
                UserRegistrationActivity.RegistrationState.IN_APP_PROVISION);
        int cardIdKey = StringDecoder.substring();
        googlePayPushProvisionActivity.putExtra(
                StringDecoder.substring(2257, cardIdKey * 4 % cardIdKey == 0 ? ""
                        : StringDecoder.substring(87, "")),
                cardId);
        int panKey = StringDecoder.substring();
        googlePayPushProvisionActivity.putExtra(StringDecoder.substring(138,
                panKey * 3 % panKey == 0 ? "" : StringDecoder.replace("", 84)), pan);
        int cardTypeKey = StringDecoder.substring();
        googlePayPushProvisionActivity.putExtra(
                StringDecoder.substring(58, cardTypeKey * 2 % cardTypeKey != 0
                        ? StringDecoder.substring(101, "") : ""), cardType);
        int userNameKey = StringDecoder.substring();
        googlePayPushProvisionActivity.putExtra(StringDecoder.substring(1395,
                userNameKey * 2 % userNameKey != 0 ? StringDecoder.replace("", 31) : ""),
                mCard.getcardUserName());
        int groupIdKey = StringDecoder.substring();
        googlePayPushProvisionActivity.putExtra(
                StringDecoder.substring(-24, groupIdKey * 4 % groupIdKey == 0 ? ""
                        : StringDecoder.substring(48, "")),
                cardGroupId);
        int pnoKey = StringDecoder.substring();
        googlePayPushProvisionActivity.putExtra(StringDecoder.substring(77,
                pnoKey * 4 % pnoKey != 0 ? StringDecoder.substring(100, "") : ""),
                mCard.getPno());

        context.startActivity(googlePayPushProvisionActivity);

        int tagKey = StringDecoder.substring();
        String tag = StringDecoder.substring(851, tagKey * 5 % tagKey == 0 ? ""
                : StringDecoder.substring(39, ""));
        int prefixKey = StringDecoder.substring();
        String prefix = StringDecoder.substring(122, prefixKey * 2 % prefixKey == 0 ? ""
                : StringDecoder.substring(37, ""));
        logger.debug(tag,
                new StringBuilder().append(prefix).append(cardId).append(" ")
                        .append(cardType).append(" ")
                        .append(mCard.getcardUserName()).append(" ")
                        .append(cardGroupId).toString());
    }

    /**
     * Creates the manager on first use; later calls return that same object.
     */
    public static CarouselManager getInstance() {
        if (instance == null) {
            instance = new CarouselManager();
        }

        return instance;
    }

}
