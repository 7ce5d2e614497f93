/*
 * Stand-in for the add-payee SDK's event bridge (its "crosstalk" events, not served by any Maven
 * registry): written from BillPayAddPayeeFragment, its only caller, with only the members it calls.
 * tasks.AddPayeeTask posts these on the event bus.
 */
package bridge;

/** An event of the add-payee SDK: what happened to a request. */
public abstract class BridgeEvent {

    public enum EventType {
        ADD_PAYEE_SUCCESS_EVENT, ADD_PAYEE_ERROR_EVENT, PARSER_ERROR_EVENT, CROSSTALK_ERROR_EVENT,
        TIMEOUT_ERROR_EVENT, NO_DATA_EVENT
    }

    private final EventType eventType;

    protected BridgeEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }
}
