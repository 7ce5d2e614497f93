// Stand-in for Google Pay's token description (com.google.android.gms:play-services-tapandpay is
// not served here): the fields of a card token in the wallet.
package com.google.android.gms.tapandpay.issuer;

/**
 * An immutable record of one wallet card token, set by its constructor and read by getters; this
 * stub client's listTokens never returns one.
 */
public final class TokenInfo {
    private final String issuerTokenId;
    private final String fpanLastFour;
    private final String dpanLastFour;
    private final int tokenServiceProvider;
    private final int tokenState;
    private final boolean isDefaultToken;

    public TokenInfo(String issuerTokenId, String fpanLastFour, String dpanLastFour,
                     int tokenServiceProvider, int tokenState, boolean isDefaultToken) {
        this.issuerTokenId = issuerTokenId;
        this.fpanLastFour = fpanLastFour;
        this.dpanLastFour = dpanLastFour;
        this.tokenServiceProvider = tokenServiceProvider;
        this.tokenState = tokenState;
        this.isDefaultToken = isDefaultToken;
    }

    public String getIssuerTokenId() {
        return issuerTokenId;
    }

    public String getFpanLastFour() {
        return fpanLastFour;
    }

    public String getDpanLastFour() {
        return dpanLastFour;
    }

    public int getTokenServiceProvider() {
        return tokenServiceProvider;
    }

    public int getTokenState() {
        return tokenState;
    }

    public boolean getIsDefaultToken() {
        return isDefaultToken;
    }
}
