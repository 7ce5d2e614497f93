/*
 * Stand-in for the add-payee SDK's event bridge (its "crosstalk" events, not served by any Maven
 * registry): written from BillPayAddPayeeFragment, its only caller, with only the members it calls.
 * tasks.AddPayeeTask posts these on the event bus.
 */
package bridge;

import com.di.mobilesdk.bp.addpayee.dataobjs.ErrorType;

/** A request that got no usable answer: the step it failed at and why. */
public class BridgeError extends BridgeEvent {

    private final ErrorType errorType;
    private final Throwable cause;

    public BridgeError(EventType eventType, ErrorType errorType, Throwable cause) {
        super(eventType);
        this.errorType = errorType;
        this.cause = cause;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public Throwable getCause() {
        return cause;
    }
}
