/* Stand-in for the MiSnap cheque-capture SDK (a device camera SDK, not served): one of its event-bus events. */
package com.miteksystems.misnap.events;

public class OnTorchStateEvent {
    /** -1 no torch, 0 off, 1 on. */
    public final int currentTorchState;

    public OnTorchStateEvent(int currentTorchState) {
        this.currentTorchState = currentTorchState;
    }
}
