/*
 * Stand-in for the add-payee SDK's event bridge (its "crosstalk" events, not served by any Maven
 * registry): written from BillPayAddPayeeFragment, its only caller, with only the members it calls.
 * tasks.AddPayeeTask posts these on the event bus.
 */
package bridge;

import com.di.mobilesdk.bp.addpayee.dataobjs.ValidationErrorTag;

import java.util.List;

/** The service refused the payee (ADD_PAYEE_ERROR_EVENT): its error code, message and refused fields. */
public class AddPayeeErrorEvent extends BridgeEvent {

    /** The service's error. */
    public static class ErrorTag {
        private String errorCode;
        private String errorMessage;
        private List<ValidationErrorTag> validationErrors;

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        /** The refused fields, or null when the error names none. */
        public List<ValidationErrorTag> getValidationError() {
            return validationErrors == null || validationErrors.isEmpty() ? null : validationErrors;
        }
    }

    private final ErrorTag errorTag;

    public AddPayeeErrorEvent(ErrorTag errorTag) {
        super(EventType.ADD_PAYEE_ERROR_EVENT);
        this.errorTag = errorTag;
    }

    public ErrorTag getErrorTag() {
        return errorTag;
    }
}
