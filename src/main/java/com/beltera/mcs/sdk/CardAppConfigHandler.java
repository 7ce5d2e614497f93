/*
 * Re-runs CardAppConfigManager.init from the configuration that CardAppConfigStorage holds, unless
 * the manager is already initialised.
 */
package com.beltera.mcs.sdk;

import android.content.Context;

import com.beltera.mcs.sdk.internal.CardAppConfigManager;
import com.beltera.mcs.sdk.internal.utils.CardAppConfigStorage;

/** Restores the configuration saved by the last initialisation, when the process restarts. */
public final class CardAppConfigHandler {
    private CardAppConfigHandler() {
    }

    public static boolean initializeWithCachedConfiguration(Context context) {
        // An existing initialisation is never replaced by the stored copy; with a null context the
        // call only reports whether init already ran.
        if (context == null || CardAppConfigManager.isInitialized()) {
            return CardAppConfigManager.isInitialized();
        }
        CardAppConfiguration configuration = CardAppConfigStorage.getCardAppConfig(context);
        if (configuration == null) {
            return false;
        }
        CardAppConfigManager.init(context, configuration);
        return true;
    }
}
