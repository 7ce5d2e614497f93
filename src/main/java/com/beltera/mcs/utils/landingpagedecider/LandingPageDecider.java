package com.beltera.mcs.utils.landingpagedecider;

import android.content.Context;

import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.interfaces.MCSApiResponseListener;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * Decides where the card app goes after sign-in: its landing page when the user has a card the
 * card app manages, else the page about unmanaged cards. In a host that shows the card app's
 * screens as fragments, the next screen is handed to the host.
 */
public class LandingPageDecider {
    private static final String TAG = "LandingPageDecider";
    /** The cards of a card list answer. */
    static final String KEY_CARDS = "cards";

    public enum NextPage {
        LANDING_PAGE,
        UNMANAGED_INFO
    }

    public interface NextPageListener {
        void onNextPageDecided(NextPage nextPage, boolean flag);
    }

    private static LandingPageDecider instance;

    private final MCSApiHandler apiHandler;
    private final MCSLogger logger = new MCSLogger();

    private LandingPageDecider(MCSApiHandler apiHandler) {
        this.apiHandler = apiHandler;
    }

    public static synchronized LandingPageDecider getInstance(MCSApiHandler apiHandler) {
        if (instance == null || instance.apiHandler != apiHandler) {
            instance = new LandingPageDecider(apiHandler);
        }
        return instance;
    }

    /** The next page for a card list answer: the landing page if any card is managed. */
    static NextPage nextPageFor(Map<String, Object> cardListResponse) {
        Object cards = cardListResponse == null ? null : cardListResponse.get(KEY_CARDS);
        if (cards instanceof List) {
            Gson gson = new Gson();
            for (Object item : (List<?>) cards) {
                Card card = gson.fromJson(gson.toJsonTree(item), Card.class);
                if (card != null && card.getCardInformation() != null && card.getCardInformation().isManaged()) {
                    return NextPage.LANDING_PAGE;
                }
            }
            return NextPage.UNMANAGED_INFO;
        }
        return NextPage.LANDING_PAGE;
    }

    /** Asks the server for the user's cards and tells the listener the next page; the flag
     * given is handed back with it. Without an answer the landing page is next. */
    public void decideNextPage(Context context, boolean flag, NextPageListener listener) {
        apiHandler.getCardList(null, context, new MCSApiResponseListener() {
            @Override
            public void onResponse(Map<String, Object> response) {
                listener.onNextPageDecided(nextPageFor(response), flag);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                logger.debug(TAG, "card list failed (" + errorCode + "): " + errorMessage);
                listener.onNextPageDecided(NextPage.LANDING_PAGE, flag);
            }

            @Override
            public void onOperationComplete(String operation) {
            }
        }, null);
    }

    /** Asks the host to show the given card app screen. */
    public static void handleNextFragment(CardAppScreenParams screenParams) {
        try {
            CardAppSDK.CardAppLaunchListener listener = CardAppSDK.getInstance().getLaunchListener();
            if (listener != null) {
                listener.launchScreen(screenParams);
            }
        } catch (CardAppNotInitializedException e) {
            new MCSLogger().error(TAG, e.getMessage());
        }
    }

    /** Hands the screen back to the host: the card app's fragment flow is over. */
    public static void handleParentFragment() {
        try {
            CardAppSDK.CardAppLaunchListener listener = CardAppSDK.getInstance().getLaunchListener();
            if (listener != null) {
                listener.exitFromCardApp();
            }
        } catch (CardAppNotInitializedException e) {
            new MCSLogger().error(TAG, e.getMessage());
        }
    }
}
