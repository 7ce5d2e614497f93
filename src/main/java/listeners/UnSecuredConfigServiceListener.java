package listeners;

import android.os.Message;

import com.banking.bankinglibrary.interfaces.NetworkEventListener;

/** Waits for the pre-login configuration; a message for it is the configuration's outcome. */
public interface UnSecuredConfigServiceListener extends NetworkEventListener {

    void onConfigReceived(Message msg);

    @Override
    default void handleMessage(Message msg) {
        onConfigReceived(msg);
    }
}
