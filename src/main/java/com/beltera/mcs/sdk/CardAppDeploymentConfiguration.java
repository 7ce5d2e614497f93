/*
 * Holds the four deployment tokens, built through a Builder; validate demands the app and FI
 * tokens and leaves the deployment token and Google API key optional.
 */
package com.beltera.mcs.sdk;

import com.beltera.mcs.sdk.exception.ValidationException;
import com.beltera.mcs.sdk.utils.Utils;
import com.beltera.mcs.sdk.utils.Validatable;

/** The host app's deployment: the tokens that name the app, the FI and the deployment. */
public final class CardAppDeploymentConfiguration implements Validatable {
    private final String appToken;
    private final String fiToken;
    /**
     * Neither this nor googleAPIKey is checked by validate, so both may stay null.
     */
    private final String deploymentToken;
    private final String googleAPIKey;

    private CardAppDeploymentConfiguration(Builder builder) {
        this.appToken = builder.appToken;
        this.fiToken = builder.fiToken;
        this.deploymentToken = builder.deploymentToken;
        this.googleAPIKey = builder.googleAPIKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getAppToken() {
        return appToken;
    }

    public String getFiToken() {
        return fiToken;
    }

    public String getDeploymentToken() {
        return deploymentToken;
    }

    public String getGoogleAPIKey() {
        return googleAPIKey;
    }

    @Override
    public boolean validate() throws ValidationException {
        // appToken is checked first, so when both tokens are missing the exception names only
        // appToken.
        if (Utils.isNullOrEmpty(appToken)) {
            throw ValidationException.create("appToken");
        }
        if (Utils.isNullOrEmpty(fiToken)) {
            throw ValidationException.create("fiToken");
        }
        // Reaching this line means both required tokens passed; a failure never returns false, it
        // throws.
        return true;
    }

    /**
     * Unset fields stay null. build reads the current values, so later setter calls on the same
     * builder do not change an object already built.
     */
    public static final class Builder {
        private String appToken;
        private String fiToken;
        private String deploymentToken;
        private String googleAPIKey;

        public Builder appToken(String appToken) {
            this.appToken = appToken;
            return this;
        }

        public Builder fiToken(String fiToken) {
            this.fiToken = fiToken;
            return this;
        }

        public Builder deploymentToken(String deploymentToken) {
            this.deploymentToken = deploymentToken;
            return this;
        }

        public Builder googleAPIKey(String googleAPIKey) {
            this.googleAPIKey = googleAPIKey;
            return this;
        }

        public CardAppDeploymentConfiguration build() {
            return new CardAppDeploymentConfiguration(this);
        }
    }
}
