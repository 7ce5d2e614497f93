package com.beltera.mcs.views.dynamiclink;

import android.util.Log;

/**
 * Writes the dynamic-link trace to the debug log.
 */
public final class DynamicLinkLogger {
    private static final String TAG = "DynamicLink";

    private DynamicLinkLogger() {
    }

    public static void printDynamicLinkLogs(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
