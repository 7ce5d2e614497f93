/*
 * Handles the two buttons of the dialog that confirms switching a card on or off from its toggle.
 * The first button stores the new state on the card, persists the card through the fragment and
 * then asks the fragment to send the on/off request. The second marks the toggle as cancelled,
 * flips it back and resets the accessibility descriptions. Each instance captures one fragment,
 * toggle, requested state and card, so it serves a single toggle change.
 */
package com.beltera.mcs.views.fragment;

import android.widget.CompoundButton;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.OndotCard;

class CardOnOffConfirmListener extends DialogClickListener {

        final CardDetailFragment cardDetailFragment;
        final CompoundButton button;
        final boolean isChecked;
        final OndotCard card;

        public CardOnOffConfirmListener(CardDetailFragment cardDetailFragment, CompoundButton button, boolean isChecked, OndotCard card) {
            this.cardDetailFragment = cardDetailFragment;
            this.button = button;
            this.isChecked = isChecked;
            this.card = card;
        }

        @Override
        public void onButton1Click() {
            // isChecked is the state the user asked for, so a switch-on request stores "1" and a
            // switch-off stores "0".
            this.card.setIsCardOn(this.isChecked ? "1" : "0");
            // Persisting comes before the request, so the stored card already holds the new state
            // when the request is sent.
            CardDetailFragment.persistCard(this.cardDetailFragment, this.card);
            int selector = StringDecoder.replace();
            // The third argument is a label that StringDecoder produces.
            this.cardDetailFragment.sendCarOnOffRequest(this.card, this.isChecked,
                    StringDecoder.replace(selector * 5 % selector == 0 ? "yq~"
                    : StringDecoder.replace("$/%6(,#2,,&.377", 21), 54));
        }

        @Override
        public void onButton2Click() {
            // The cancelled flag is raised before setChecked runs, so it is already set while the
            // toggle is being flipped back.
            CardDetailFragment.setToggleCancelled(this.cardDetailFragment, true);
            this.button.setChecked(!this.isChecked);
            // After the revert the button shows !isChecked: a refused switch-on (isChecked true)
            // leaves it unchecked and takes the unchecked text. The button and the fragment's
            // toggle view always get the same description.
            if (!this.isChecked) {
                this.button.setContentDescription(this.cardDetailFragment.getString(R.string.toggle_button_checked));
                CardDetailFragment.getToggleView(this.cardDetailFragment).setContentDescription(this.cardDetailFragment.getString(R.string.toggle_button_checked));
            } else {
                this.button.setContentDescription(this.cardDetailFragment.getString(R.string.toggle_button_unchecked));
                CardDetailFragment.getToggleView(this.cardDetailFragment).setContentDescription(this.cardDetailFragment.getString(R.string.toggle_button_unchecked));
            }
        }
    }
