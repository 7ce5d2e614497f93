package com.beltera.mcs.sdk.internal;

import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;

/** How the card app was last launched, and the host's loading indicator while it loads. */
public final class CardAppLauncher {

    public enum LauncherType {
        NORMAL_LAUNCH,
        NOTIFICATION_LAUNCH
    }

    public enum LaunchExecutionType {
        LAUNCH_ON_DEMAND,
        LOAD_AT_LAUNCH
    }

    private static final CardAppLauncher instance = new CardAppLauncher();

    private LauncherType launcherType = LauncherType.NORMAL_LAUNCH;

    private CardAppLauncher() {
    }

    public static CardAppLauncher getInstance() {
        return instance;
    }

    public LauncherType getLauncherType() {
        return launcherType;
    }

    public void setLauncherType(LauncherType launcherType) {
        this.launcherType = launcherType;
    }

    /** Tells the host to show (or hide) its loading indicator. */
    public void loadingIndicator(boolean show) {
        try {
            CardAppSDK.CardAppLaunchListener listener = CardAppSDK.getInstance().getLaunchListener();
            if (listener != null) {
                listener.showLoadingIndicator(show);
            }
        } catch (CardAppNotInitializedException e) {
            // nothing to tell: the card app is not running
        }
    }
}
