/* Stand-in for the Sensibill receipts SDK (no registry serves it): told of the SDK's analytics events. */
package com.getsensibill.core;

public interface TrackEventListener {
    void onTrackEvent(String name);
}
