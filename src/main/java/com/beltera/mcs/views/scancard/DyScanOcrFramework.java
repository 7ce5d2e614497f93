package com.beltera.mcs.views.scancard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

/**
 * The DyScan card scanner: {@link ScanActivity} scans and hands back the card number and expiry
 * date as extras of its result.
 */
public class DyScanOcrFramework implements IOCRFramework {

    @Override
    public void scanCard(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, ScanActivity.class),
                ScanCardManager.CARD_SCAN_REQUEST);
    }

    @Override
    public void handleScanCardResult(int requestCode, Intent intent, IScanCardResultHandler handler) {
        if (requestCode != ScanCardManager.CARD_SCAN_REQUEST || intent == null) {
            return;
        }
        handler.handleScanCardResult(new ScannedCardDetails(intent.getStringExtra(cardNumberKey()),
                intent.getStringExtra(expiryKey())));
    }

    // The extras' keys, as ScanActivity writes them.
    private static String cardNumberKey() {
        int key = StringDecoder.substring();
        return StringDecoder.substring(54, key * 5 % key == 0 ? "" : StringDecoder.replace("", 74));
    }

    private static String expiryKey() {
        int key = StringDecoder.substring();
        return StringDecoder.substring(5, key * 2 % key == 0 ? "" : StringDecoder.replace("", 111));
    }
}
