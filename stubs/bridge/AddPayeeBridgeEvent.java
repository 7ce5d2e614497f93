/*
 * Stand-in for the add-payee SDK's event bridge (its "crosstalk" events, not served by any Maven
 * registry): written from BillPayAddPayeeFragment, its only caller, with only the members it calls.
 * tasks.AddPayeeTask posts these on the event bus.
 */
package bridge;

import com.di.mobilesdk.bp.addpayee.dataobjs.PayeeResponseTag;

/** The payee was added: the service's answer (ADD_PAYEE_SUCCESS_EVENT). */
public class AddPayeeBridgeEvent extends BridgeEvent {

    private final PayeeResponseTag payeeResponse;

    public AddPayeeBridgeEvent(PayeeResponseTag payeeResponse) {
        super(EventType.ADD_PAYEE_SUCCESS_EVENT);
        this.payeeResponse = payeeResponse;
    }

    public PayeeResponseTag getPayeeResponse() {
        return payeeResponse;
    }
}
