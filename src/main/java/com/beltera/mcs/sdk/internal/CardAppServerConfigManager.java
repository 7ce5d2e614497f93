/*
 * Keeps the server configuration from CardAppConfigManager.init in a singleton and derives request
 * settings from it: base URL, public keys and an SSL mode. Before init, the base URL and keys are
 * null and the deployment type is empty.
 */
package com.beltera.mcs.sdk.internal;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.http.HttpAuthModeEnum;
import com.beltera.mcs.sdk.CardAppServerConfiguration;

/** The card server: its base URL, deployment type and how its connection is secured. */
public final class CardAppServerConfigManager {
    private static final CardAppServerConfigManager instance = new CardAppServerConfigManager();

    private CardAppServerConfiguration configuration;
    /**
     * Empty rather than null before init, so callers can use it without a null check.
     */
    private String serverDeploymentType = "";

    private CardAppServerConfigManager() {
    }

    public static CardAppServerConfigManager getInstance() {
        return instance;
    }

    void init(Context context, CardAppServerConfiguration configuration) {
        this.configuration = configuration;
        // The deployment type comes from the app's string resource, not from the passed
        // configuration.
        this.serverDeploymentType = context.getString(R.string.app_server_deploymentType_value);
    }

    public CardAppServerConfiguration getCardAppServerConfiguration() {
        return configuration;
    }

    public String getBaseUrl() {
        return configuration == null ? null : configuration.getEndPoint();
    }

    public String getServerDeploymentType() {
        return serverDeploymentType;
    }

    /**
     * Decided in order: no configuration gives AUTH_SSL, and disabled SSL gives AUTH_NO_SSL before
     * the keys are looked at. After that, a non-empty key array gives pinning. For example, two
     * keys with SSL on give AUTH_PUBLIC_KEY_PINNING, while an empty or null array gives AUTH_SSL.
     */
    public HttpAuthModeEnum getSSLMode() {
        if (configuration == null) {
            return HttpAuthModeEnum.AUTH_SSL;
        }
        if (configuration.isSSLDisabled()) {
            return HttpAuthModeEnum.AUTH_NO_SSL;
        }
        String[] keys = configuration.getPublicKeys();
        return keys != null && keys.length > 0 ? HttpAuthModeEnum.AUTH_PUBLIC_KEY_PINNING : HttpAuthModeEnum.AUTH_SSL;
    }

    public String[] getPublicKeys() {
        return configuration == null ? null : configuration.getPublicKeys();
    }
}
