/*
 * Holds the device configuration in a singleton that starts with an empty builder-made one, so the
 * getter never returns null.
 */
package com.beltera.mcs.sdk.internal;

import com.beltera.mcs.sdk.CardAppDeviceConfiguration;

/** The device configuration: id, push token, notification icon. */
public final class CardAppDeviceConfigManager {
    private static final CardAppDeviceConfigManager instance = new CardAppDeviceConfigManager();

    private CardAppDeviceConfiguration configuration = CardAppDeviceConfiguration.builder().build();

    private CardAppDeviceConfigManager() {
    }

    public static CardAppDeviceConfigManager getInstance() {
        return instance;
    }

    public CardAppDeviceConfiguration getCardAppDeviceConfiguration() {
        return configuration;
    }

    /**
     * Public, unlike the deployment setter, so code outside this package can swap the device
     * configuration. A null argument is ignored.
     */
    public void setCardAppDeviceConfiguration(CardAppDeviceConfiguration configuration) {
        if (configuration != null) {
            this.configuration = configuration;
        }
    }
}
