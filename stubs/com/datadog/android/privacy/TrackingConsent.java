// Stand-in for Datadog's tracking consent (com.datadoghq:dd-sdk-android-core is not served here).
package com.datadog.android.privacy;

public enum TrackingConsent {
    GRANTED,
    NOT_GRANTED,
    PENDING
}
