/*
 * Handles the dialog buttons for the same card on/off change as the confirm listener. It differs
 * in two ways: the request label is the app_cards_optionUntilITurnOff_text string resource, and
 * cancelling only reverts the toggle without touching any content descriptions.
 */
package com.beltera.mcs.views.fragment;

import android.widget.CompoundButton;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.OndotCard;

    class CardOnOffUntilOffListener extends DialogClickListener {

        final CardDetailFragment cardDetailFragment;
        final CompoundButton button;
        final boolean isChecked;
        final OndotCard card;

        public CardOnOffUntilOffListener(CardDetailFragment cardDetailFragment, CompoundButton button, boolean isChecked, OndotCard card) {
            this.cardDetailFragment = cardDetailFragment;
            this.button = button;
            this.isChecked = isChecked;
            this.card = card;
        }

        @Override
        public void onButton1Click() {
            card.setIsCardOn(isChecked ? "1" : "0");
            CardDetailFragment.persistCard(cardDetailFragment, card);
            // The label is looked up from the fragment's resources when the button is clicked.
            cardDetailFragment.sendCarOnOffRequest(card, isChecked, cardDetailFragment.getString(R.string.app_cards_optionUntilITurnOff_text));
        }

        @Override
        public void onButton2Click() {
            // Errors from flagging or reverting the toggle are swallowed, so cancelling never
            // throws out of the dialog callback.
            try {
                CardDetailFragment.setToggleCancelled(cardDetailFragment, true);
                button.setChecked(!isChecked);
            } catch (Exception e) {
                // Do nothing
            }
        }
    }
