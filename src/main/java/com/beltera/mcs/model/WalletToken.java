package com.beltera.mcs.model;

/** Wallet Token of the card app (fields as the card server and the screens use them). */
public class WalletToken implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private boolean defaultToken;
    private String dpanLastFour;
    private String fpanLastFour;
    private String issuerTokenId;
    private int tokenServiceProvider;
    private int tokenState;

    public WalletToken() {
    }

    /** A token as Google Pay's wallet lists it. */
    public WalletToken(com.google.android.gms.tapandpay.issuer.TokenInfo tokenInfo) {
        this.issuerTokenId = tokenInfo.getIssuerTokenId();
        this.fpanLastFour = tokenInfo.getFpanLastFour();
        this.dpanLastFour = tokenInfo.getDpanLastFour();
        this.tokenServiceProvider = tokenInfo.getTokenServiceProvider();
        this.tokenState = tokenInfo.getTokenState();
        this.defaultToken = tokenInfo.getIsDefaultToken();
    }

    /** A token whose status was asked for by its reference (issuer token id) and card ending. */
    public WalletToken(String issuerTokenId, String fpanLastFour, int tokenServiceProvider, int tokenState, boolean defaultToken) {
        this.issuerTokenId = issuerTokenId;
        this.fpanLastFour = fpanLastFour;
        this.tokenServiceProvider = tokenServiceProvider;
        this.tokenState = tokenState;
        this.defaultToken = defaultToken;
    }

    public boolean isDefaultToken() {
        return defaultToken;
    }

    public String getDpanLastFour() {
        return dpanLastFour;
    }

    public String getFpanLastFour() {
        return fpanLastFour;
    }

    public String getIssuerTokenId() {
        return issuerTokenId;
    }

    public int getTokenServiceProvider() {
        return tokenServiceProvider;
    }

    public int getTokenState() {
        return tokenState;
    }

}
