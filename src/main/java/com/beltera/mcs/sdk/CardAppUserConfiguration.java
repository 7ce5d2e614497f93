/*
 * Holds three user strings in an immutable value that is filled through a fluent Builder, whose
 * build copies the builder's current values into a new instance.
 */
package com.beltera.mcs.sdk;

/** The signed-in user the host app hands over: subscriber reference, SSO payload, session. */
public final class CardAppUserConfiguration {
    private final String subscriberReferenceId;
    private final String ssoPayload;
    private final String ondotSessionId;

    /**
     * Copies the builder's values at build time, so later setter calls on the same builder do not
     * change this instance. A value that was never set stays null, and nothing is checked here.
     */
    private CardAppUserConfiguration(Builder builder) {
        this.subscriberReferenceId = builder.subscriberReferenceId;
        this.ssoPayload = builder.ssoPayload;
        this.ondotSessionId = builder.ondotSessionId;
    }

    /**
     * Returns a fresh builder with all three values null. CardAppUserConfigManager uses
     * builder().build() as its empty user.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getSubscriberReferenceId() {
        return subscriberReferenceId;
    }

    public String getSsoPayload() {
        return ssoPayload;
    }

    public String getOndotSessionId() {
        return ondotSessionId;
    }

    public static final class Builder {
        private String subscriberReferenceId;
        private String ssoPayload;
        private String ondotSessionId;

        public Builder subscriberReferenceId(String subscriberReferenceId) {
            this.subscriberReferenceId = subscriberReferenceId;
            return this;
        }

        public Builder ssoPayload(String ssoPayload) {
            this.ssoPayload = ssoPayload;
            return this;
        }

        public Builder ondotSessionId(String ondotSessionId) {
            this.ondotSessionId = ondotSessionId;
            return this;
        }

        /**
         * Can be called more than once. Each call captures the builder's current values, so one
         * builder can produce several variants.
         */
        public CardAppUserConfiguration build() {
            return new CardAppUserConfiguration(this);
        }
    }
}
