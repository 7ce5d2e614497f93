// Stand-in for Datadog's SDK configuration (com.datadoghq:dd-sdk-android-core is not served
// here): the client token, environment and variant, as the builder takes them.
package com.datadog.android.core.configuration;

public final class Configuration {
    private final String clientToken;
    private final String env;
    private final String variant;

    private Configuration(String clientToken, String env, String variant) {
        this.clientToken = clientToken;
        this.env = env;
        this.variant = variant;
    }

    public String getClientToken() {
        return clientToken;
    }

    public String getEnv() {
        return env;
    }

    public String getVariant() {
        return variant;
    }

    public static final class Builder {
        private final String clientToken;
        private final String env;
        private final String variant;

        public Builder(String clientToken, String env, String variant) {
            this.clientToken = clientToken;
            this.env = env;
            this.variant = variant;
        }

        /**
         * Only the three builder values are kept here, while Datadog's builder also fills defaults
         * such as the site and upload settings.
         */
        public Configuration build() {
            return new Configuration(clientToken, env, variant);
        }
    }
}
