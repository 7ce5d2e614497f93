/* Stand-in for App Center's SDK (not served here): it records that it was started and does nothing else. */
package com.microsoft.appcenter;

import android.app.Application;

public final class AppCenter {

    private static boolean configured;

    private AppCenter() {
    }

    public static boolean isConfigured() {
        return configured;
    }

    @SafeVarargs
    public static void start(Application application, String appSecret, Class<?>... services) {
        configured = true;
    }

    public static void setCustomProperties(CustomProperties properties) {
    }
}
