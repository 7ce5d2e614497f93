package com.beltera.mcs.views.primespot;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.carousel.CarouselManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The prime spot buttons of the card detail screen: adding the card to Google Pay and the
 * rewards page. It also keeps the cards not yet added to the wallet, by card reference id.
 */
public class PrimeSpotManager {

    public enum PRIME_SPOT {
        GOOGLE_PAY,
        REWARDS
    }

    private static PrimeSpotManager instance;

    private final Map<String, OndotCard> cardsNotAddedToWallet = new HashMap<>();

    public static synchronized PrimeSpotManager getInstance() {
        if (instance == null) {
            instance = new PrimeSpotManager();
        }
        return instance;
    }

    public Map<String, OndotCard> getCardsNotAddedToWalletList() {
        return cardsNotAddedToWallet;
    }

    /**
     * Starts adding the given card to Google Pay from a fragment of the given activity.
     */
    public void startAddCardToGooglePayFromFragment(Activity activity, Fragment fragment, OndotCard card) {
        if (activity != null && card != null && fragment.isAdded()) {
            CarouselManager.getInstance().startAddCardToGooglePay(activity, card);
        }
    }
}
