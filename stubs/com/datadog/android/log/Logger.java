// Stand-in for Datadog's remote logger (com.datadoghq:dd-sdk-android-logs is not served here):
// with logcat logs on, each log goes to android.util.Log under the logger's name, with its tags;
// nothing is sent to a server.
package com.datadog.android.log;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Logger {
    private final String name;
    private final boolean logcatLogsEnabled;
    private final Map<String, String> tags = new LinkedHashMap<>();

    private Logger(String name, boolean logcatLogsEnabled) {
        this.name = name;
        this.logcatLogsEnabled = logcatLogsEnabled;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    public void removeTagsWithKey(String key) {
        tags.remove(key);
    }

    public Map<String, String> getTags() {
        return tags;
    }

    /**
     * The attributes are dropped here, while Datadog's logger attaches them to the log it sends.
     */
    public void d(String message, Throwable throwable, Map<String, Object> attributes) {
        log(Log.DEBUG, message, throwable);
    }

    public void i(String message, Throwable throwable, Map<String, Object> attributes) {
        log(Log.INFO, message, throwable);
    }

    public void w(String message, Throwable throwable, Map<String, Object> attributes) {
        log(Log.WARN, message, throwable);
    }

    public void e(String message, Throwable throwable, Map<String, Object> attributes) {
        log(Log.ERROR, message, throwable);
    }

    private void log(int priority, String message, Throwable throwable) {
        if (logcatLogsEnabled) {
            Log.println(priority, name == null ? "Datadog" : name,
                    message + " " + tags + (throwable == null ? "" : "\n" + Log.getStackTraceString(throwable)));
        }
    }

    public static final class Builder {
        private String name;
        /**
         * This starts true here, so logs reach logcat unless turned off, while Datadog's builder
         * starts with logcat logs off.
         */
        private boolean logcatLogsEnabled = true;

        /**
         * This ignores its argument, as do the other setters here except setName and
         * setLogcatLogsEnabled.
         */
        public Builder setNetworkInfoEnabled(boolean enabled) {
            return this;
        }

        public Builder setService(String service) {
            return this;
        }

        public Builder setLogcatLogsEnabled(boolean enabled) {
            this.logcatLogsEnabled = enabled;
            return this;
        }

        public Builder setRemoteSampleRate(float sampleRate) {
            return this;
        }

        public Builder setBundleWithTraceEnabled(boolean enabled) {
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Logger build() {
            return new Logger(name, logcatLogsEnabled);
        }
    }
}
