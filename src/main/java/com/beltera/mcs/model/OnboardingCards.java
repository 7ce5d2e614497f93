/*
 * Describes a card offered during onboarding: its reference, group, number, type and image. It
 * also holds int bitmaps for which alert and authorization controls are enabled, and which of them
 * can be read or written. The class is a serializable bean with no logic. Each bitmap is stored
 * and returned whole, and nothing here tests or sets a single bit.
 */
package com.beltera.mcs.model;

/** Onboarding Cards of the card app (fields as the card server and the screens use them). */
public class OnboardingCards implements java.io.Serializable {
    /**
     * Serialized copies can only be read back by a class carrying this same id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each bitmap is a plain int that its setter replaces as a whole value, so changing one flag
     * means reading the int, altering the bit and writing the full value back.
     */
    private int alertEnabledBitmap;
    private int alertReadCapabilityBitmap;
    private int alertWriteCapabilityBitmap;
    private int authEnabledBitmap;
    private int authReadCapabilityBitmap;
    /**
     * Counts as a bitmap of transaction types rather than of enabled controls, and it is replaced
     * whole in the same way as the others.
     */
    private int authTransactionTypeBitmap;
    private int authWriteCapabilityBitmap;
    private String cardGroupId;
    private String cardImage;
    /**
     * Kept as a String, so leading zeros and any separators stay exactly as sent.
     */
    private String cardNumber;
    private String cardRefId;
    private String cardType;
    private boolean followMeEnabled;
    /**
     * An int like the other bitmaps, but the class ties it to none of them.
     */
    private int primaryBitmap;

    public void setAlertEnabledBitmap(int alertEnabledBitmap) {
        this.alertEnabledBitmap = alertEnabledBitmap;
    }

    public void setAlertReadCapabilityBitmap(int alertReadCapabilityBitmap) {
        this.alertReadCapabilityBitmap = alertReadCapabilityBitmap;
    }

    public void setAlertWriteCapabilityBitmap(int alertWriteCapabilityBitmap) {
        this.alertWriteCapabilityBitmap = alertWriteCapabilityBitmap;
    }

    public int getAuthEnabledBitmap() {
        return authEnabledBitmap;
    }

    public void setAuthEnabledBitmap(int authEnabledBitmap) {
        this.authEnabledBitmap = authEnabledBitmap;
    }

    public int getAuthReadCapabilityBitmap() {
        return authReadCapabilityBitmap;
    }

    public void setAuthReadCapabilityBitmap(int authReadCapabilityBitmap) {
        this.authReadCapabilityBitmap = authReadCapabilityBitmap;
    }

    public int getAuthTransactionTypeBitmap() {
        return authTransactionTypeBitmap;
    }

    public void setAuthTransactionTypeBitmap(int authTransactionTypeBitmap) {
        this.authTransactionTypeBitmap = authTransactionTypeBitmap;
    }

    public int getAuthWriteCapabilityBitmap() {
        return authWriteCapabilityBitmap;
    }

    public void setAuthWriteCapabilityBitmap(int authWriteCapabilityBitmap) {
        this.authWriteCapabilityBitmap = authWriteCapabilityBitmap;
    }

    public String getCardGroupId() {
        return cardGroupId;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardRefId() {
        return cardRefId;
    }

    public void setCardRefId(String cardRefId) {
        this.cardRefId = cardRefId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setFollowMeEnabled(boolean followMeEnabled) {
        this.followMeEnabled = followMeEnabled;
    }

    public void setPrimaryBitmap(int primaryBitmap) {
        this.primaryBitmap = primaryBitmap;
    }

}
