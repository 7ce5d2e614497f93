package x7;

import android.os.Message;

/**
 * The out-of-band wait screen's form of listeners.PollStatusListener: it hears each status as
 * onPollStatus, the request it sent (setRequestId) and a failed one (onRequestError).
 */
public interface PollStatusListener extends listeners.PollStatusListener {

    void onPollStatus(String status, Message errorMessage);

    void setRequestId(int requestId);

    /** A request of the screen failed; false when the screen handled it. */
    boolean onRequestError();

    @Override
    default void onStatusReceived(String status, Message msg) {
        onPollStatus(status, msg);
    }
}
