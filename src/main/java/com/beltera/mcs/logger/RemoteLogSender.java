/*
 * Forwards every remote-logging call to one replaceable sender, held by a single shared instance.
 * setSender and all forwarding methods are synchronized on that instance, so swapping the sender
 * never interleaves with a call being forwarded. With no sender set, each forwarded call does
 * nothing and isLogCapturingEnabled reports false. Calls made before setSender are dropped, not
 * queued, so setSender must come before initialize.
 */
package com.beltera.mcs.logger;

import android.content.Context;

import java.util.Map;

/**
 * The card app's remote log sender. Log lines go to the sender set with setSender (the
 * Datadog one); until one is set, nothing is collected or sent.
 */
public final class RemoteLogSender implements RemoteLogSenderInterface {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static final RemoteLogSender instance = new RemoteLogSender();

    private RemoteLogSenderInterface sender;

    private RemoteLogSender() {
    }

    public static RemoteLogSender getInstance() {
        return instance;
    }

    public synchronized void setSender(RemoteLogSenderInterface sender) {
        this.sender = sender;
    }

    @Override
    public synchronized void initialize(Context context) {
        if (sender != null) {
            sender.initialize(context);
        }
    }

    @Override
    public synchronized void setTags() {
        if (sender != null) {
            sender.setTags();
        }
    }

    @Override
    public synchronized void addLog(String logMessage, String fileName, Map<String, Object> attributesMap,
                                    RemoteLoggingConstants.LogLevel logLevel, Throwable throwable) {
        if (sender != null) {
            sender.addLog(logMessage, fileName, attributesMap, logLevel, throwable);
        }
    }

    @Override
    public synchronized void startSendingLogs() {
        if (sender != null) {
            sender.startSendingLogs();
        }
    }

    @Override
    public synchronized void startCollectingLogs() {
        if (sender != null) {
            sender.startCollectingLogs();
        }
    }

    @Override
    public synchronized void stopLogging() {
        if (sender != null) {
            sender.stopLogging();
        }
    }

    @Override
    public synchronized boolean isLogCapturingEnabled() {
        // False both when no sender is set and when the sender itself reports capturing as off.
        return sender != null && sender.isLogCapturingEnabled();
    }
}
