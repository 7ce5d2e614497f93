package t7;

import com.banking.bankinglibrary.fingerprint.FingerPrintState;

/**
 * A fingerprint check's status: its state, the reader's error code (-1 when none) and the
 * message to show.
 */
public class FingerprintStatus {

    private final FingerPrintState state;
    private final int errorCode;
    private String statusMessage;
    /** What a successful check released (the stored credential); null otherwise. */
    private String credential;

    public FingerprintStatus(FingerPrintState state, int errorCode, String statusMessage) {
        this.state = state;
        this.errorCode = errorCode;
        this.statusMessage = statusMessage;
    }

    public FingerprintStatus(String credential, String userName, String statusMessage, FingerPrintState state,
                             Object cryptoObject, int errorCode) {
        this(state, errorCode, statusMessage);
        this.credential = credential;
    }

    public String getCredential() {
        return credential;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public FingerPrintState getState() {
        return state;
    }

    public FingerPrintState getFingerPrintState() {
        return state;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
