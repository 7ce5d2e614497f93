/*
 * Describes the card server's endpoint, whether SSL is turned off and its public keys, built
 * through a Builder; validate requires only the endpoint.
 */
package com.beltera.mcs.sdk;

import com.beltera.mcs.sdk.exception.ValidationException;
import com.beltera.mcs.sdk.utils.Utils;
import com.beltera.mcs.sdk.utils.Validatable;

/** Where the card app's server is and how its connection is secured. */
public final class CardAppServerConfiguration implements Validatable {
    private final String endPoint;
    /**
     * False unless the builder's disableSSL was called with true.
     */
    private final boolean disableSSL;
    /**
     * Null when never set; validate does not check this array or its contents.
     */
    private final String[] publicKeys;

    private CardAppServerConfiguration(Builder builder) {
        this.endPoint = builder.endPoint;
        this.disableSSL = builder.disableSSL;
        this.publicKeys = builder.publicKeys;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getEndPoint() {
        return endPoint;
    }

    public boolean isSSLDisabled() {
        return disableSSL;
    }

    public String[] getPublicKeys() {
        return publicKeys;
    }

    @Override
    public boolean validate() throws ValidationException {
        // A missing endpoint throws here, so CardAppConfiguration.validate fails with endPoint
        // named; disableSSL and publicKeys are not checked.
        if (Utils.isNullOrEmpty(endPoint)) {
            throw ValidationException.create("endPoint");
        }
        return true;
    }

    public static final class Builder {
        private String endPoint;
        private boolean disableSSL;
        private String[] publicKeys;

        public Builder endPoint(String endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        public Builder disableSSL(boolean disableSSL) {
            this.disableSSL = disableSSL;
            return this;
        }

        public Builder publicKeys(String[] publicKeys) {
            this.publicKeys = publicKeys;
            return this;
        }

        /**
         * build does no checking; the endpoint rule is enforced only in validate.
         */
        public CardAppServerConfiguration build() {
            return new CardAppServerConfiguration(this);
        }
    }
}
