/*
 * Holds the deployment configuration in a singleton that starts with an empty builder-made one, so
 * the getter never returns null.
 */
package com.beltera.mcs.sdk.internal;

import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;

/** The deployment tokens the card app sends with its requests. */
public final class CardAppDeploymentConfigManager {
    private static final CardAppDeploymentConfigManager instance = new CardAppDeploymentConfigManager();

    private CardAppDeploymentConfiguration configuration = CardAppDeploymentConfiguration.builder().build();

    private CardAppDeploymentConfigManager() {
    }

    public static CardAppDeploymentConfigManager getInstance() {
        return instance;
    }

    public CardAppDeploymentConfiguration getCardAppDeploymentConfiguration() {
        return configuration;
    }

    /**
     * A null argument is ignored and the previous value is kept. Only code in this package can
     * call this, and CardAppConfigManager.init does.
     */
    void setCardAppDeploymentConfiguration(CardAppDeploymentConfiguration configuration) {
        if (configuration != null) {
            this.configuration = configuration;
        }
    }
}
