/*
 * Gathers the parts of a card app setup through a Builder and checks them in validate before
 * CardAppSDK.initialize uses them. The Builder only stores what it is given and build does no
 * checking, so a configuration can hold null parts until validate is called. validate throws a
 * ValidationException naming the first missing or invalid part, and otherwise returns true.
 */
package com.beltera.mcs.sdk;

import android.content.Context;

import com.beltera.mcs.sdk.exception.ValidationException;

/** Everything CardAppSDK.initialize needs: deployment, server, device, branding, user mode. */
public final class CardAppConfiguration {
    /**
     * The context is kept as it was passed to builder(context); nothing here turns it into the
     * application context.
     */
    private final Context context;
    private final CardAppDeploymentConfiguration deploymentConfiguration;
    private final CardAppServerConfiguration serverConfiguration;
    private final CardAppDeviceConfiguration deviceConfiguration;
    private final CardAppBrandingConfiguration appBranding;
    private final CardAppBrandingConfiguration appADABranding;
    /**
     * False unless the builder's isMultiUserModeEnabled was called with true.
     */
    private final boolean multiUserModeEnabled;

    private CardAppConfiguration(Builder builder) {
        this.context = builder.context;
        this.deploymentConfiguration = builder.deploymentConfiguration;
        this.serverConfiguration = builder.serverConfiguration;
        this.deviceConfiguration = builder.deviceConfiguration;
        this.appBranding = builder.appBranding;
        this.appADABranding = builder.appADABranding;
        this.multiUserModeEnabled = builder.multiUserModeEnabled;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public CardAppDeploymentConfiguration getCardAppDeploymentConfiguration() {
        return deploymentConfiguration;
    }

    public CardAppServerConfiguration getCardAppServerConfiguration() {
        return serverConfiguration;
    }

    public CardAppDeviceConfiguration getCardAppDeviceConfiguration() {
        return deviceConfiguration;
    }

    public CardAppBrandingConfiguration getCardAppBrandingConfiguration() {
        return appBranding;
    }

    public CardAppBrandingConfiguration getCardAppADABrandingConfiguration() {
        return appADABranding;
    }

    public boolean getMultiUserModeEnabled() {
        return multiUserModeEnabled;
    }

    /** Checks each part; the deployment and server parts must be there. */
    public boolean validate() throws ValidationException {
        // The null checks come before the part checks, so a configuration missing both parts
        // reports only deploymentConfiguration.
        if (deploymentConfiguration == null) {
            throw ValidationException.create("deploymentConfiguration");
        }
        if (serverConfiguration == null) {
            throw ValidationException.create("serverConfiguration");
        }
        // Each part's own validate throws on its first bad field; for example, a deployment
        // without an appToken fails here before the server's endPoint is looked at.
        deploymentConfiguration.validate();
        serverConfiguration.validate();
        // Both branding parts are optional and are checked only when set. The device part is not
        // checked here at all, so its deviceUniqueId rule does not apply at this step.
        if (appBranding != null) {
            appBranding.validate();
        }
        if (appADABranding != null) {
            appADABranding.validate();
        }
        return true;
    }

    /**
     * Each setter replaces the earlier value and returns the same builder for chaining; calling
     * build twice gives two configurations with the same parts.
     */
    public static final class Builder {
        private final Context context;
        private CardAppDeploymentConfiguration deploymentConfiguration;
        private CardAppServerConfiguration serverConfiguration;
        private CardAppDeviceConfiguration deviceConfiguration;
        private CardAppBrandingConfiguration appBranding;
        private CardAppBrandingConfiguration appADABranding;
        private boolean multiUserModeEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder deploymentConfiguration(CardAppDeploymentConfiguration configuration) {
            this.deploymentConfiguration = configuration;
            return this;
        }

        public Builder serverConfiguration(CardAppServerConfiguration configuration) {
            this.serverConfiguration = configuration;
            return this;
        }

        public Builder deviceConfiguration(CardAppDeviceConfiguration configuration) {
            this.deviceConfiguration = configuration;
            return this;
        }

        public Builder appBranding(CardAppBrandingConfiguration branding) {
            this.appBranding = branding;
            return this;
        }

        public Builder appADABranding(CardAppBrandingConfiguration branding) {
            this.appADABranding = branding;
            return this;
        }

        public Builder isMultiUserModeEnabled(boolean enabled) {
            this.multiUserModeEnabled = enabled;
            return this;
        }

        /**
         * No validation happens here; call validate on the result.
         */
        public CardAppConfiguration build() {
            return new CardAppConfiguration(this);
        }
    }
}
