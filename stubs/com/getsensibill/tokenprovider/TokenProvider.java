/* Stand-in for the Sensibill receipts SDK (no registry serves it): asked for a new access token. */
package com.getsensibill.tokenprovider;

public interface TokenProvider {

    interface OnTokenProviderListener {
        void onTokenProvided(String token);

        void onFailed(String error);
    }

    void provideTokenReplacement(String oldToken, String userIdentifier, OnTokenProviderListener listener);
}
