/*
 * Relays session events between the card app and the host's CardAppSessionListener, and records
 * the time of the last user activity. Every event goes through sessionListener, which logs and
 * returns null when CardAppSDK is not initialized, so each event call then does nothing. logout
 * first resets the local state, then tells the host the session expired.
 */
package com.beltera.mcs.sdk.internal;

import android.content.Context;

import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;

/** The card app's side of the host's session: renewals, activity, expiry and logout. */
public final class CardAppSessionHelper {
    private static final String TAG = "CardAppSessionHelper";
    private static final CardAppSessionHelper instance = new CardAppSessionHelper();

    private final MCSLogger logger = new MCSLogger();
    private long lastUserActivity;

    private CardAppSessionHelper() {
    }

    public static CardAppSessionHelper getInstance() {
        return instance;
    }

    /**
     * Catches the not-initialized exception so that callers only need a null check.
     */
    private CardAppSDK.CardAppSessionListener sessionListener() {
        try {
            return CardAppSDK.getInstance().getSessionListener();
        } catch (CardAppNotInitializedException e) {
            logger.debug(TAG, e.getMessage());
            return null;
        }
    }

    /** Asks the host for a new session; the user configuration it sends back replaces the old. */
    public void renewAppSessionOnExpiry(Context context) {
        CardAppSDK.CardAppSessionListener listener = sessionListener();
        if (listener != null) {
            // The callback runs whenever the host answers. A null user configuration sent back
            // resets to an empty one through CardAppUserConfigManager.
            listener.renewSession(userConfiguration ->
                    CardAppUserConfigManager.getInstance().setCardAppUserConfiguration(userConfiguration));
        }
    }

    public void sendSessionExtendEvent() {
        CardAppSDK.CardAppSessionListener listener = sessionListener();
        if (listener != null) {
            listener.updateHostAppSessionTime();
        }
    }

    public void sendSessionExpiredEvent() {
        CardAppSDK.CardAppSessionListener listener = sessionListener();
        if (listener != null) {
            listener.onSessionTimeout();
        }
    }

    /** The user did something: the host's session is kept alive. */
    public void setUserActive(Context context) {
        // The time is recorded even when no listener is set, so getLastUserActivity stays current.
        lastUserActivity = System.currentTimeMillis();
        sendSessionExtendEvent();
    }

    /**
     * Epoch milliseconds, or 0 before any activity and after clearSession.
     */
    public long getLastUserActivity() {
        return lastUserActivity;
    }

    public void logout(Context context) {
        // Clearing comes before the expiry event, so anything read during the host's
        // onSessionTimeout already finds the user and launch type reset.
        clearSession();
        sendSessionExpiredEvent();
    }

    /**
     * Resets the user to an empty configuration, the launch type to normal and the activity time
     * to 0, without telling the host.
     */
    public void clearSession() {
        CardAppUserConfigManager.getInstance().setCardAppUserConfiguration(null);
        CardAppLauncher.getInstance().setLauncherType(CardAppLauncher.LauncherType.NORMAL_LAUNCH);
        lastUserActivity = 0;
    }
}
