// Stand-in for Datadog's logs feature configuration (com.datadoghq:dd-sdk-android-logs is not
// served here). It holds nothing.
package com.datadog.android.log;

public final class LogsConfiguration {
    private LogsConfiguration() {
    }

    public static final class Builder {
        public LogsConfiguration build() {
            return new LogsConfiguration();
        }
    }
}
