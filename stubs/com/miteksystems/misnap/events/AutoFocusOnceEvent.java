/* Stand-in for the MiSnap cheque-capture SDK (a device camera SDK, not served): one of its event-bus events. */
package com.miteksystems.misnap.events;

public class AutoFocusOnceEvent {

}
