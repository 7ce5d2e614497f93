// Stand-in for Datadog's logs feature (com.datadoghq:dd-sdk-android-logs is not served here):
// it only records that the feature was enabled.
package com.datadog.android.log;

public final class Logs {
    private static volatile boolean enabled;

    private Logs() {
    }

    public static void enable(LogsConfiguration configuration) {
        enabled = configuration != null;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
