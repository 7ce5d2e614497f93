/*
 * Reacts to the ViewPager paging through the fragment's cards. Each selection is logged, and the
 * fragment's selected position and card id are updated. A rearrangeable card list is refreshed
 * with the chosen card, and the prime-spot buttons are redrawn. onPageScrolled keeps the latest
 * pixel offset, and onPageScrollStateChanged gathers scroll states in the fragment's shared list
 * until idle clears it. onPageSelected reads both values to decide whether to enable dragging and
 * whether to drag the card to the back.
 */
package com.beltera.mcs.views.fragment;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotCard;

import java.util.ArrayList;
import java.util.List;

    class CardPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Holds the pixel offset from the most recent onPageScrolled call; 0 means the page was
         * aligned at that call.
         */
        int scrollOffsetPixels;

        final CardDetailFragment cardDetailFragment;

        public CardPageChangeListener(CardDetailFragment cardDetailFragment) {
            this.cardDetailFragment = cardDetailFragment;
            scrollOffsetPixels = 0;
        }

        @Override
        public void onPageSelected(int position) {
            MCSLogger mCSLogger = this.cardDetailFragment.logger;
            int tagSelector = StringDecoder.substring();
            // The log tag and the message prefix both come from StringDecoder, and the selected
            // position is appended to the message.
            String tag = StringDecoder.substring(470 / 72,
                    tagSelector * 2 % tagSelector == 0 ? "iiXhmn_hbjseww"
                    : StringDecoder.substring(112, "iege6f35uoo9dpj:9g/:3<3*8=3i<:;>q'$r"));
            StringBuilder stringBuilder = new StringBuilder();
            int messageSelector = StringDecoder.substring();
            String message = StringDecoder.substring(22,
                    messageSelector * 2 % messageSelector != 0 ? StringDecoder.replace("e7be60c9$=:=5#;(\"!>u!$#5z.\u007f$|,.7d6a0", 1)
                    : "yyHx}~Oxrzcugg$?&");
            stringBuilder.append(message);
            stringBuilder.append(position);
            mCSLogger.debug(tag, stringBuilder.toString());
            CardDetailFragment.setCurrentSelectedPosition(position);
            // Because idle clears the list, it holds only the states reported since the last idle;
            // when exactly two are present, dragging is enabled.
            if (CardDetailFragment.getScrollStates(this.cardDetailFragment).size() == 2) {
                this.cardDetailFragment.setDragEnabled = true;
            }
            this.cardDetailFragment.setCurrentSelectedCardId(position);

            if (CardDetailFragment.isCardRearrangeable(this.cardDetailFragment)) {
                List<OndotCard> selectedList = new ArrayList<OndotCard>();
                // position is used directly as an index into the fragment's cards, and the adapter
                // receives a one-card list.
                selectedList.add((OndotCard) CardDetailFragment.getCards(this.cardDetailFragment).get(position));
                CardDetailFragment.getCardListAdapter(this.cardDetailFragment).updateItems(this.cardDetailFragment.getApplicationContext(), selectedList);
            }

            // The page was selected while the card was still being dragged
            if (scrollOffsetPixels > 0) {
                CardDetailFragment.setManualSet(this.cardDetailFragment, false);
                CardDetailFragment.dragCardToBack(this.cardDetailFragment);
            }

            boolean cardChanged = false;
            // cardChanged is true only when this position differs from the one stored at the
            // previous selection. lastPosition is updated right afterwards, so the next call
            // compares against this one.
            if (CardDetailFragment.getLastPosition(this.cardDetailFragment) != position) {
                cardChanged = true;
            }
            CardDetailFragment.setLastPosition(this.cardDetailFragment, position);
            CardDetailFragment.updateSelectedCard(this.cardDetailFragment, (OndotCard) CardDetailFragment.getCards(this.cardDetailFragment).get(position));

            // The prime-spot buttons are shown, and cardChanged is passed along with them.
            CardDetailFragment.displayPrimeSpotButtons(this.cardDetailFragment, true, cardChanged);
        }

        @Override
        public void onPageScrolled(int position, float ratio, int offset) {
            try {
                // offset is in pixels, while ratio is ignored.
                scrollOffsetPixels = offset;
            } catch (Exception e) {
                // Do nothing
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            CardDetailFragment.getScrollStates(this.cardDetailFragment).add(state);
            // An idle state ends the gesture, so the list is emptied, including the idle entry
            // just added.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                CardDetailFragment.getScrollStates(this.cardDetailFragment).clear();
            }
        }
    }
