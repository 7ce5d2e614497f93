package com.beltera.mcs.logger;

import android.content.Context;

import java.util.Map;

/** A remote log service: collects the card app's log lines and sends them when asked to. */
public interface RemoteLogSenderInterface {
    void initialize(Context context);

    void setTags();

    void addLog(String logMessage, String fileName, Map<String, Object> attributesMap,
                RemoteLoggingConstants.LogLevel logLevel, Throwable throwable);

    void startSendingLogs();

    void startCollectingLogs();

    void stopLogging();

    boolean isLogCapturingEnabled();
}
