/*
 * Shows the user's cards in a pager, with an on/off switch and prime spot buttons for whichever
 * card is selected. buildUserInterface loads the cards from the cards content provider, hands a
 * copy to CardPagerAdapter, restores the shared selected position and syncs the switch through
 * updateSelectedCard. When the user flips the switch, a confirmation dialog opens.
 * sendCarOnOffRequest sends the card's stored state to the server, and resetCardStatusOnError
 * inverts that state again when the request fails. toggleCancelled lets code move the switch
 * without the change being taken as a user action. Many static helpers give listener classes
 * access to the fragment's private state.
 */
package com.beltera.mcs.views.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.cards.CardDataHelper;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.views.primespot.PrimeSpotManager;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.tiles.TileManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The card detail screen: a pager of the user's cards, the on/off switch of the selected card
 * and its prime spot buttons (Google Pay, rewards).
 */
public class CardDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so every instance shares it and it outlives the fragment; buildUserInterface clamps
     * it to the last card, so 5 with three cards shows index 2.
     */
    private static int currentSelectedPosition;

    public boolean fromLandingPageAsRedirect;
    public boolean dynamicLinkLoaderInProgress;
    boolean setDragEnabled;

    private final List<Integer> scrollStates = new ArrayList<>();
    private final List<OndotCard> cards = new ArrayList<>();
    private CardPagerAdapter cardPagerAdapter;
    private ViewPager cardPager;
    private CompoundButton onOffSwitch;
    private View toggleView;
    private View blockingProgress;
    private View rewardsButton;
    private View googlePayButton;
    /**
     * Set just before code moves the switch; onOnOffChanged sees it, clears it and ignores that
     * one change.
     */
    private boolean toggleCancelled;
    private boolean manualSet;
    /**
     * Stays at -1 until buildUserInterface has shown a card.
     */
    private int lastPosition = -1;
    private int currentSelectedCardId;

    public static CardDetailFragment newInstance(Map<String, Object> bundleRegistry) {
        CardDetailFragment fragment = new CardDetailFragment();
        Bundle args = new Bundle();
        // Only Serializable values are copied into the arguments; any other value is dropped
        // without notice.
        for (Map.Entry<String, Object> entry : bundleRegistry.entrySet()) {
            if (entry.getValue() instanceof Serializable) {
                args.putSerializable(entry.getKey(), (Serializable) entry.getValue());
            }
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_detail, container, false);
        cardPager = view.findViewById(R.id.card_detail_pager);
        onOffSwitch = view.findViewById(R.id.card_detail_on_off_switch);
        toggleView = view.findViewById(R.id.card_detail_on_off_layout);
        blockingProgress = view.findViewById(R.id.card_detail_progress);
        googlePayButton = view.findViewById(R.id.card_detail_google_pay);
        rewardsButton = view.findViewById(R.id.card_detail_rewards);
        googlePayButton.setOnClickListener(this);
        rewardsButton.setOnClickListener(this);

        // The adapter must exist before buildUserInterface runs, because loadCards hands the card
        // list to it.
        cardPagerAdapter = new CardPagerAdapter();
        cardPager.setAdapter(cardPagerAdapter);
        cardPager.addOnPageChangeListener(new CardPageChangeListener(this));
        // The switch listener is set before buildUserInterface, so even the first
        // updateSelectedCard relies on toggleCancelled to keep its setChecked from opening a
        // dialog.
        onOffSwitch.setOnCheckedChangeListener(this::onOnOffChanged);
        buildUserInterface();
        return view;
    }

    @Override
    public void buildUserInterface() {
        loadCards();
        if (!cards.isEmpty()) {
            int position = Math.min(currentSelectedPosition, cards.size() - 1);
            // The jump has no animation, so the screen opens directly on the restored card.
            cardPager.setCurrentItem(position, false);
            lastPosition = position;
            updateSelectedCard(this, cards.get(position));
            displayPrimeSpotButtons(this, true, true);
        }
    }

    @Override
    public void requestData() {
        if (controller == null) {
            controller = new CardsViewController(getActivity(), this);
        }
        // The controller is created lazily here and in sendCarOnOffRequest, whichever runs first.
        controller.requestData(StringDecoder.substring(148, ""), null);
    }

    private void loadCards() {
        cards.clear();
        Context context = getApplicationContext();
        // Each call starts from an empty list; if the query returns no cursor, the pager is
        // emptied.
        Cursor cursor = context.getContentResolver().query(CardsProvider.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            cards.addAll(CardDataHelper.getCardList(cursor, context, null));
            cursor.close();
        }
        cardPagerAdapter.updateItems(context, cards);
    }

    private void onOnOffChanged(CompoundButton button, boolean isChecked) {
        // Consumes one change made by code. The flag must be set only when setChecked will really
        // change the state, or it would swallow the user's next tap.
        if (toggleCancelled) {
            toggleCancelled = false;
            return;
        }
        OndotCard card = cardPagerAdapter.getSelectedCard();
        // No card has been selected yet, for example when the list is empty, so the flip is
        // ignored.
        if (card == null) {
            return;
        }
        // Turning the card on asks for confirmation; turning it off shows the until-I-turn-off
        // option text instead.
        if (isChecked) {
            showBlockingMessage(new CardOnOffConfirmListener(this, button, true, card),
                    getString(R.string.app_appName_value), getString(R.string.app_cards_turnCardOn_text),
                    getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
        } else {
            showBlockingMessage(new CardOnOffUntilOffListener(this, button, false, card),
                    getString(R.string.app_appName_value), getString(R.string.app_cards_optionUntilITurnOff_text),
                    getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
        }
    }

    /**
     * Asks the server to turn the card on or off (the card already holds its new state).
     */
    public void sendCarOnOffRequest(OndotCard card, boolean isOn, String duration) {
        showBlockingProgress();
        // The flag is raised before the request goes out, whatever the answer turns out to be.
        apiCalledForCardStatus = true;
        if (controller == null) {
            controller = new CardsViewController(getActivity(), this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.substring(96, ""), card.getcardId());
        // The state sent is read from the card itself, so callers set it on the card before
        // calling, as onClickActivateCard does.
        params.put(StringDecoder.substring(1677, ""), card.getisCardOn());
        controller.requestData(StringDecoder.substring(3127, ""), params);
    }

    /**
     * Puts the selected card and its switch back to the state before the failed request.
     */
    public void resetCardStatusOnError() {
        hideBlockingProgress();
        OndotCard card = cardPagerAdapter.getSelectedCard();
        if (card == null) {
            return;
        }
        // The stored state is inverted: "1" becomes "0", and any other value becomes "1".
        card.setIsCardOn(isCardOn(card) ? "0" : "1");
        persistCard(this, card);
        // The flag is raised only when setChecked will change the switch, because setChecked with
        // an unchanged value fires no listener and the flag would stay set.
        if (onOffSwitch.isChecked() != isCardOn(card)) {
            toggleCancelled = true;
            onOffSwitch.setChecked(isCardOn(card));
        }
    }

    private static boolean isCardOn(OndotCard card) {
        // Only the exact text "1" means on; null, "0" or any other value counts as off.
        return "1".equals(card.getisCardOn());
    }

    public void showBlockingProgress() {
        if (blockingProgress != null) {
            blockingProgress.setVisibility(View.VISIBLE);
        }
    }

    private void hideBlockingProgress() {
        if (blockingProgress != null) {
            blockingProgress.setVisibility(View.GONE);
        }
    }

    public void requestRefershSubscriber() {
        requestData();
    }

    public boolean isClickToCallActivateCardFeatureEnabled(OndotCard card) {
        // True only for a card that is off, and only while the resource flag is enabled.
        return card != null && !isCardOn(card) && getResources().getBoolean(R.bool.app_cards_clickToCallActivateCard_enabled);
    }

    public boolean showActiveCardOption(OndotCard card) {
        return card != null && !isCardOn(card);
    }

    public void onClickActivateCard(OndotCard card) {
        if (card != null && !isCardOn(card)) {
            // The card is marked on and saved in the list before the request, because the request
            // sends that stored state.
            card.setIsCardOn("1");
            persistCard(this, card);
            sendCarOnOffRequest(card, true, getString(R.string.app_cards_optionUntilITurnOff_text));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == googlePayButton) {
            new PrimeSpotClickListener(this).onClick(PrimeSpotManager.PRIME_SPOT.GOOGLE_PAY);
        } else if (view == rewardsButton) {
            new PrimeSpotClickListener(this).onClick(PrimeSpotManager.PRIME_SPOT.REWARDS);
        }
    }

    public void setCurrentSelectedCardId(int position) {
        // Positions outside the card list are ignored and the earlier value stays.
        if (position >= 0 && position < cards.size()) {
            currentSelectedCardId = position;
        }
    }

    public static void setCurrentSelectedPosition(int position) {
        // Takes effect the next time any instance runs buildUserInterface.
        currentSelectedPosition = position;
    }

    public static List<Integer> getScrollStates(CardDetailFragment fragment) {
        return fragment.scrollStates;
    }

    public static boolean isCardRearrangeable(CardDetailFragment fragment) {
        // Needs at least two cards and dragging enabled.
        return fragment.cards.size() > 1 && fragment.setDragEnabled;
    }

    public static List<OndotCard> getCards(CardDetailFragment fragment) {
        return fragment.cards;
    }

    /**
     * Returns the same adapter as getCardPagerAdapter.
     */
    public static CardPagerAdapter getCardListAdapter(CardDetailFragment fragment) {
        return fragment.cardPagerAdapter;
    }

    public static CardPagerAdapter getCardPagerAdapter(CardDetailFragment fragment) {
        return fragment.cardPagerAdapter;
    }

    public static void setManualSet(CardDetailFragment fragment, boolean manualSet) {
        fragment.manualSet = manualSet;
    }

    /**
     * Ends a drag that was still going when the page changed: the pager settles on the page.
     */
    public static void dragCardToBack(CardDetailFragment fragment) {
        fragment.setDragEnabled = false;
        // Animates back to the current page unless manualSet is true, in which case it jumps there
        // directly.
        fragment.cardPager.setCurrentItem(fragment.cardPager.getCurrentItem(), !fragment.manualSet);
    }

    public static int getLastPosition(CardDetailFragment fragment) {
        return fragment.lastPosition;
    }

    public static void setLastPosition(CardDetailFragment fragment, int position) {
        fragment.lastPosition = position;
    }

    public static void updateSelectedCard(CardDetailFragment fragment, OndotCard card) {
        fragment.cardPagerAdapter.selectedCard = card;
        // The flag is raised only when the switch will really change; for a card with "1" and an
        // unchecked switch it is raised here and then consumed by onOnOffChanged.
        fragment.toggleCancelled = fragment.onOffSwitch.isChecked() != isCardOn(card);
        fragment.onOffSwitch.setChecked(isCardOn(card));
        // Leaves the flag false whichever path was taken.
        fragment.toggleCancelled = false;
        // The content description follows the card's state, for accessibility services.
        fragment.onOffSwitch.setContentDescription(fragment.getString(isCardOn(card)
                ? R.string.toggle_button_checked : R.string.toggle_button_unchecked));
    }

    /**
     * Shows the Google Pay button for a card not yet in the wallet, and the rewards button.
     */
    public static void displayPrimeSpotButtons(CardDetailFragment fragment, boolean show, boolean cardChanged) {
        OndotCard card = fragment.cardPagerAdapter.getSelectedCard();
        // The Google Pay button needs a selected card whose id is a key in the wallet manager's
        // map of cards not yet added.
        boolean notInWallet = card != null
                && PrimeSpotManager.getInstance().getCardsNotAddedToWalletList().containsKey(card.getcardId());
        fragment.googlePayButton.setVisibility(show && notInWallet ? View.VISIBLE : View.GONE);
        // The rewards button depends only on a rewards link existing, not on the selected card.
        fragment.rewardsButton.setVisibility(show && TileManager.getInstance().getRewardsDynamicLink() != null
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the card's new state in the list the screen shows.
     */
    public static void persistCard(CardDetailFragment fragment, OndotCard card) {
        for (int i = 0; i < fragment.cards.size(); i++) {
            // Every entry with the same card id is replaced; an id that is not in the list changes
            // nothing.
            if (fragment.cards.get(i).getcardId().equals(card.getcardId())) {
                fragment.cards.set(i, card);
            }
        }
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page.
        fragment.cardPagerAdapter.notifyDataSetChanged();
    }

    public static void setToggleCancelled(CardDetailFragment fragment, boolean cancelled) {
        fragment.toggleCancelled = cancelled;
    }

    public static View getToggleView(CardDetailFragment fragment) {
        return fragment.toggleView;
    }

    /**
     * Opens the rewards link of the selected card.
     */
    public static void openRewards(CardDetailFragment fragment) {
        DynamicLink rewardsLink = TileManager.getInstance().getRewardsDynamicLink();
        // With no rewards link, the tap does nothing.
        if (rewardsLink != null) {
            fragment.handleDynamicLinkClick(rewardsLink, null);
        }
    }

    /**
     * A Tap and Pay answer has come: the wallet state of the cards may have changed.
     */
    public static void handleTapAndPayResponse(CardDetailFragment fragment) {
        // Runs the visibility check again with show set to true, since the wallet map may now
        // differ.
        displayPrimeSpotButtons(fragment, true, false);
    }

    /**
     * One page per card, showing the card's name and the end of its number.
     */
    public static class CardPagerAdapter extends PagerAdapter {
        /**
         * The adapter's own copy of the cards, separate from the fragment's list.
         */
        private final List<OndotCard> items = new ArrayList<>();
        /**
         * Set by updateItems and used by instantiateItem, so updateItems must run before the pager
         * builds its pages.
         */
        private Context context;
        /**
         * Written directly by updateSelectedCard; null until a card is selected.
         */
        OndotCard selectedCard;

        public void updateItems(Context context, List<OndotCard> cards) {
            this.context = context;
            // Guards against being handed this adapter's own list, where clear would also empty
            // the source and leave no cards.
            if (cards != items) {
                items.clear();
                items.addAll(cards);
            }
            notifyDataSetChanged();
        }

        public OndotCard getSelectedCard() {
            return selectedCard;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its TextView, which is what instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            OndotCard card = items.get(position);
            TextView view = new TextView(context);
            // A null number shows as empty. Longer numbers are cut to their last four digits, so
            // "4111111111111234" becomes "1234", while four or fewer digits are kept whole.
            String number = card.getCrdNo() == null ? "" : card.getCrdNo();
            if (number.length() > 4) {
                number = number.substring(number.length() - 4);
            }
            // The placeholder text is followed by the digits with no space added.
            view.setText(card.getcardUserName() + " " + context.getString(R.string.app_global_placeholderEndingIn_text) + number);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every page as changed, so notifyDataSetChanged destroys and rebuilds all of
            // them and new card states show.
            return POSITION_NONE;
        }
    }
}
