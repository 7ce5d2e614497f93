package r7;

import java.io.Serializable;

/** Posted by the out-of-band wait screen when the user asks for the text or call again. */
public class SendAgainClickedEvent implements Serializable {

    private final boolean smsProtocol;
    private final boolean invalidAttempt;

    public SendAgainClickedEvent(boolean smsProtocol, boolean invalidAttempt) {
        this.smsProtocol = smsProtocol;
        this.invalidAttempt = invalidAttempt;
    }

    public boolean isSmsProtocol() {
        return smsProtocol;
    }

    /** Whether the user's last reply was not one the check takes. */
    public boolean isInvalidAttempt() {
        return invalidAttempt;
    }
}
