/* Stand-in for the MiSnap cheque-capture SDK (a device camera SDK, not served): one of its event-bus events. */
package com.miteksystems.misnap.events;

public class TorchStateEvent {
    /** GET asks for the torch state, SET switches it. */
    public final String function;
    public final boolean torchOn;

    public TorchStateEvent(String function) {
        this(function, false);
    }

    public TorchStateEvent(String function, boolean torchOn) {
        this.function = function;
        this.torchOn = torchOn;
    }
}
