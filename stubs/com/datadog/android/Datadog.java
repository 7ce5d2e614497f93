// Stand-in for Datadog's Android SDK entry point (com.datadoghq:dd-sdk-android-core is not served
// here): it keeps the configuration and the tracking consent; nothing is sent anywhere.
package com.datadog.android;

import android.content.Context;

import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.privacy.TrackingConsent;

public final class Datadog {
    private static Configuration configuration;
    private static TrackingConsent trackingConsent = TrackingConsent.PENDING;

    private Datadog() {
    }

    public static synchronized void initialize(Context context, Configuration config, TrackingConsent consent) {
        configuration = config;
        trackingConsent = consent;
    }

    public static synchronized boolean isInitialized() {
        return configuration != null;
    }

    public static synchronized void setTrackingConsent(TrackingConsent consent) {
        trackingConsent = consent;
    }

    public static synchronized TrackingConsent getTrackingConsent() {
        return trackingConsent;
    }
}
