package listeners;

import android.os.Message;

import com.banking.bankinglibrary.interfaces.NetworkEventListener;

/** Waits for the pre-login configuration. */
public interface UnSecuredConfigServiceListener extends NetworkEventListener {

    void onConfigReceived(Message msg);
}
