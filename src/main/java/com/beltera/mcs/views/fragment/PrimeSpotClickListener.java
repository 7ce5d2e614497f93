/*
 * Routes prime-spot taps from the card detail fragment. A Google Pay tap starts adding the pager's
 * currently selected card through the PrimeSpotManager singleton, a rewards tap opens the
 * fragment's rewards, and any other spot does nothing. The tap-and-pay response callback is
 * forwarded to the fragment.
 */
package com.beltera.mcs.views.fragment;

import com.beltera.mcs.views.primespot.OnPrimeSpotListener;
import com.beltera.mcs.views.primespot.PrimeSpotManager;

class PrimeSpotClickListener implements OnPrimeSpotListener {

    final CardDetailFragment cardDetailFragment;

    public PrimeSpotClickListener(CardDetailFragment cardDetailFragment) {
        this.cardDetailFragment = cardDetailFragment;
    }

    @Override
    public void onClick(PrimeSpotManager.PRIME_SPOT primeSpot) {
        if (primeSpot == PrimeSpotManager.PRIME_SPOT.GOOGLE_PAY) {
            // The card is read from the pager adapter at tap time, so the card being added is the
            // one on screen when the user taps.
            PrimeSpotManager.getInstance().startAddCardToGooglePayFromFragment(this.cardDetailFragment.getActivity(), this.cardDetailFragment, CardDetailFragment.getCardPagerAdapter(this.cardDetailFragment).getSelectedCard());
        } else if (primeSpot == PrimeSpotManager.PRIME_SPOT.REWARDS) {
            CardDetailFragment.openRewards(this.cardDetailFragment);
        }
    }

    @Override
    public void onReceivedTapAndPayResponse() {
        // Exceptions from handling the response are dropped, so this callback always returns
        // normally.
        try {
            CardDetailFragment.handleTapAndPayResponse(this.cardDetailFragment);
        } catch (Exception e) {
            // Do nothing
        }
    }
}
