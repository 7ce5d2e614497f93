/*
 * Stand-in for the add-payee SDK's event bridge (its "crosstalk" events, not served by any Maven
 * registry): written from BillPayAddPayeeFragment, its only caller, with only the members it calls.
 * tasks.AddPayeeTask posts these on the event bus.
 */
package bridge;

import com.di.mobilesdk.bp.addpayee.dataobjs.ErrorType;

/** The service's answer could not be read (PARSER_ERROR_EVENT). */
public class ParserBridgeError extends BridgeError {

    public ParserBridgeError(ErrorType errorType, Throwable cause) {
        super(EventType.PARSER_ERROR_EVENT, errorType, cause);
    }
}
