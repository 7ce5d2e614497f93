/* Stand-in for the Sensibill receipts SDK (no registry serves it): what the SDK is set up with. */
package com.getsensibill.core;

import android.content.Context;

import com.getsensibill.core.configuration.FunctionalConfiguration;
import com.getsensibill.rest.network.DefaultEnvironment;
import com.getsensibill.tokenprovider.TokenProvider;

/**
 * Bundles the context, server environment and token provider into the Initializer that
 * SensibillSDK.initialize reads; configuration, certificatePinning and onTrackEventListener ignore
 * their arguments in this stub, unlike Sensibill's builder, which applies them.
 */
public class InitializationBuilder {

    /** The finished setup. */
    public static final class Initializer {
        private final Context context;
        private final DefaultEnvironment environment;
        private final TokenProvider tokenProvider;

        Initializer(Context context, DefaultEnvironment environment, TokenProvider tokenProvider) {
            this.context = context;
            this.environment = environment;
            this.tokenProvider = tokenProvider;
        }

        public Context getContext() {
            return context;
        }

        public DefaultEnvironment getEnvironment() {
            return environment;
        }

        public TokenProvider getTokenProvider() {
            return tokenProvider;
        }
    }

    private final Context context;
    private final DefaultEnvironment environment;
    private TokenProvider tokenProvider;

    public InitializationBuilder(Context context, DefaultEnvironment environment) {
        this.context = context;
        this.environment = environment;
    }

    public InitializationBuilder configuration(FunctionalConfiguration configuration) {
        return this;
    }

    public InitializationBuilder certificatePinning(boolean enabled) {
        return this;
    }

    public InitializationBuilder onTrackEventListener(TrackEventListener listener) {
        return this;
    }

    public InitializationBuilder authTokenProvider(TokenProvider provider) {
        this.tokenProvider = provider;
        return this;
    }

    public Initializer build() {
        return new Initializer(context, environment, tokenProvider);
    }
}
