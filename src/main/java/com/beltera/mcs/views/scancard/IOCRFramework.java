package com.beltera.mcs.views.scancard;

import android.content.Context;
import android.content.Intent;

/**
 * A card-scanning framework: starts a scan and reads its result.
 */
public interface IOCRFramework {
    void scanCard(Context context);

    void handleScanCardResult(int requestCode, Intent intent, IScanCardResultHandler handler);
}
