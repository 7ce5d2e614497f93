/*
 * Holds the signed-in user in a singleton that starts with, and falls back to, an empty
 * configuration, so the getter never returns null.
 */
package com.beltera.mcs.sdk.internal;

import com.beltera.mcs.sdk.CardAppUserConfiguration;

/** The user the host signed in, from the last launch or session renewal. */
public final class CardAppUserConfigManager {
    private static final CardAppUserConfigManager instance = new CardAppUserConfigManager();

    private CardAppUserConfiguration configuration = CardAppUserConfiguration.builder().build();

    private CardAppUserConfigManager() {
    }

    public static CardAppUserConfigManager getInstance() {
        return instance;
    }

    public CardAppUserConfiguration getCardAppUserConfiguration() {
        return configuration;
    }

    public void setCardAppUserConfiguration(CardAppUserConfiguration configuration) {
        // Null, which clearSession passes, becomes a fresh empty configuration whose three values
        // are all null.
        this.configuration = configuration == null ? CardAppUserConfiguration.builder().build() : configuration;
    }
}
