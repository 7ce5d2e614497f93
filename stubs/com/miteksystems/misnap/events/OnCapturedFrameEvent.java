/* Stand-in for the MiSnap cheque-capture SDK (a device camera SDK, not served): one of its event-bus events. */
package com.miteksystems.misnap.events;

public class OnCapturedFrameEvent {
    /** Holds the picture (JPEG or PNG bytes) under "com.miteksystems.misnap.PICTURE". */
    public final android.content.Intent returnIntent;

    public OnCapturedFrameEvent(android.content.Intent returnIntent) {
        this.returnIntent = returnIntent;
    }
}
