package com.beltera.mcs.views.primespot;

/**
 * Taps on the prime spot buttons of the card detail screen, and the answer of a Tap and Pay
 * request started from one of them.
 */
public interface OnPrimeSpotListener {

    void onClick(PrimeSpotManager.PRIME_SPOT primeSpot);

    void onReceivedTapAndPayResponse();
}
