/*
 * Keeps two branding configurations in a process-wide singleton. CardAppConfigManager.init writes
 * both together through setBranding. Both stay null until that runs, and the getters return them
 * as stored without choosing between them.
 */
package com.beltera.mcs.sdk.internal;

import com.beltera.mcs.sdk.CardAppBrandingConfiguration;

/** The host's branding colours; the ADA branding replaces them when accessibility asks. */
public final class CardAppBrandingConfigManager {
    private static final CardAppBrandingConfigManager instance = new CardAppBrandingConfigManager();

    private CardAppBrandingConfiguration appBranding;
    private CardAppBrandingConfiguration adaBranding;

    private CardAppBrandingConfigManager() {
    }

    public static CardAppBrandingConfigManager getInstance() {
        return instance;
    }

    /**
     * Package-private, so only code in this package can set branding. A null argument replaces the
     * stored value.
     */
    void setBranding(CardAppBrandingConfiguration appBranding, CardAppBrandingConfiguration adaBranding) {
        this.appBranding = appBranding;
        this.adaBranding = adaBranding;
    }

    public CardAppBrandingConfiguration getAppBrandingConfig() {
        return appBranding;
    }

    public CardAppBrandingConfiguration getAppADABrandingConfig() {
        return adaBranding;
    }
}
