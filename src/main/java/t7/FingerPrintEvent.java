package t7;

import com.banking.bankinglibrary.fingerprint.FingerPrintState;

/** What the biometric enrolment reports: its state, the system's error code (-1 when none) and its message. */
public class FingerPrintEvent {

    private final FingerPrintState state;
    private final int errorCode;
    private final String message;

    public FingerPrintEvent(FingerPrintState state, int errorCode, String message) {
        this.state = state;
        this.errorCode = errorCode;
        this.message = message;
    }

    public FingerPrintState getState() {
        return state;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
