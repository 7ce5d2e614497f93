/*
 * Stores the card app configuration statically. In init it hands the configuration's parts to the
 * deployment, server, device and branding managers, then persists it through CardAppConfigStorage.
 * isInitialized turns true once init has stored a non-null configuration.
 */
package com.beltera.mcs.sdk.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.beltera.mcs.sdk.CardAppConfiguration;
import com.beltera.mcs.sdk.internal.utils.CardAppConfigStorage;

/** Holds the configuration the card app was initialised with and hands its parts out. */
public final class CardAppConfigManager {
    private static CardAppConfiguration configuration;
    private static boolean debugModeEnabled;

    private CardAppConfigManager() {
    }

    /**
     * synchronized keeps concurrent init calls from interleaving their manager updates. A null
     * argument is stored first and then throws NullPointerException at the first getter call.
     */
    public static synchronized void init(Context context, CardAppConfiguration cardAppConfiguration) {
        configuration = cardAppConfiguration;
        // Debug mode follows the host app's debuggable flag, not the passed configuration. For
        // example, a debuggable build gives true.
        debugModeEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        CardAppDeploymentConfigManager.getInstance().setCardAppDeploymentConfiguration(
                cardAppConfiguration.getCardAppDeploymentConfiguration());
        CardAppServerConfigManager.getInstance().init(context, cardAppConfiguration.getCardAppServerConfiguration());
        CardAppDeviceConfigManager.getInstance().setCardAppDeviceConfiguration(
                cardAppConfiguration.getCardAppDeviceConfiguration());
        CardAppBrandingConfigManager.getInstance().setBranding(
                cardAppConfiguration.getCardAppBrandingConfiguration(),
                cardAppConfiguration.getCardAppADABrandingConfiguration());
        // Persisting runs after every in-memory manager is set, so a save that throws still leaves
        // them updated.
        CardAppConfigStorage.saveConfig(context, cardAppConfiguration);
    }

    public static CardAppConfiguration getConfiguration() {
        return configuration;
    }

    public static boolean isInitialized() {
        return configuration != null;
    }

    public static boolean isDebugModeEnabled() {
        return debugModeEnabled;
    }
}
