package listeners;

import android.os.Message;

/** Hears the status of a second-factor check the program waits for (ACCEPTED, DENIED, INVALID...). */
public interface PollStatusListener {

    void onStatusReceived(String status, Message msg);
}
