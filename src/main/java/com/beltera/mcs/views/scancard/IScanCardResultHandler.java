package com.beltera.mcs.views.scancard;

/**
 * Receives the card that a scan framework read.
 */
public interface IScanCardResultHandler {
    void handleScanCardResult(ScannedCardDetails scannedCardDetails);
}
