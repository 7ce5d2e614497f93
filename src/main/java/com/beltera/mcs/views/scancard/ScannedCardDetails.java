package com.beltera.mcs.views.scancard;

/**
 * A card read by the card scanner: its number and its expiry date.
 */
public class ScannedCardDetails {
    private final String crdNo;
    private final String expiryDate;

    public ScannedCardDetails(String crdNo, String expiryDate) {
        this.crdNo = crdNo;
        this.expiryDate = expiryDate;
    }

    public String getCrdNo() {
        return crdNo;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
