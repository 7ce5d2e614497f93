/*
 * Holds a card's alert and control preferences as int bitmaps, one flag per bit. Alert and auth
 * each have five maps: enabled, transaction type, merchant type, read capability and write
 * capability. The client end has a read and write pair. Each field is set through its setter and
 * starts at 0, which means no bit set.
 */
package com.beltera.mcs.views.controlsalerts.model;

/**
 * The bitmaps of a card's alert and control (auth) preferences: which are enabled, which
 * merchant and transaction types they cover, and which the user and the app may read and write.
 */
public class ControlAlertBitmap {
    /**
     * ControlAlertData.isAlertNone reads this field. A value of 0 here, with no always override,
     * counts as no alert on.
     */
    private int alertEnabledBitmap;
    private int alertTransactionTypeBitmap;
    private int alertMerchantTypeBitmap;
    /**
     * Read and write capabilities come in pairs here and for auth and the client end, as separate
     * masks.
     */
    private int alertReadCapabilityBitmap;
    private int alertWriteCapabilityBitmap;
    /**
     * The auth fields mirror the alert fields, one for one, for the card's controls.
     */
    private int authEnabledBitmap;
    private int authTransactionTypeBitmap;
    private int authMerchantTypeBitmap;
    private int authReadCapabilityBitmap;
    private int authWriteCapabilityBitmap;
    /**
     * The client end pair has setters only in this class; nothing here reads it.
     */
    private int clientEndReadCapabilityBitmap;
    private int clientEndWriteCapabilityBitmap;

    /**
     * The alert enabled flags as set. The value is 0 when no bit is on, or when this was never
     * set.
     */
    public int getAlertEnabledBitmap() {
        return alertEnabledBitmap;
    }

    public void setAlertEnabledBitmap(int alertEnabledBitmap) {
        this.alertEnabledBitmap = alertEnabledBitmap;
    }

    public void setAlertTransactionTypeBitmap(int alertTransactionTypeBitmap) {
        this.alertTransactionTypeBitmap = alertTransactionTypeBitmap;
    }

    public void setAlertMerchantTypeBitmap(int alertMerchantTypeBitmap) {
        this.alertMerchantTypeBitmap = alertMerchantTypeBitmap;
    }

    /**
     * The alert read capability flags as set, 0 by default.
     */
    public int getAlertReadCapabilityBitmap() {
        return alertReadCapabilityBitmap;
    }

    public void setAlertReadCapabilityBitmap(int alertReadCapabilityBitmap) {
        this.alertReadCapabilityBitmap = alertReadCapabilityBitmap;
    }

    public void setAlertWriteCapabilityBitmap(int alertWriteCapabilityBitmap) {
        this.alertWriteCapabilityBitmap = alertWriteCapabilityBitmap;
    }

    public void setAuthEnabledBitmap(int authEnabledBitmap) {
        this.authEnabledBitmap = authEnabledBitmap;
    }

    public void setAuthTransactionTypeBitmap(int authTransactionTypeBitmap) {
        this.authTransactionTypeBitmap = authTransactionTypeBitmap;
    }

    public void setAuthMerchantTypeBitmap(int authMerchantTypeBitmap) {
        this.authMerchantTypeBitmap = authMerchantTypeBitmap;
    }

    /**
     * The auth read capability flags as set, 0 by default.
     */
    public int getAuthReadCapabilityBitmap() {
        return authReadCapabilityBitmap;
    }

    public void setAuthReadCapabilityBitmap(int authReadCapabilityBitmap) {
        this.authReadCapabilityBitmap = authReadCapabilityBitmap;
    }

    public void setAuthWriteCapabilityBitmap(int authWriteCapabilityBitmap) {
        this.authWriteCapabilityBitmap = authWriteCapabilityBitmap;
    }

    public void setClientEndReadCapabilityBitmap(int clientEndReadCapabilityBitmap) {
        this.clientEndReadCapabilityBitmap = clientEndReadCapabilityBitmap;
    }

    public void setClientEndWriteCapabilityBitmap(int clientEndWriteCapabilityBitmap) {
        this.clientEndWriteCapabilityBitmap = clientEndWriteCapabilityBitmap;
    }
}
