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
