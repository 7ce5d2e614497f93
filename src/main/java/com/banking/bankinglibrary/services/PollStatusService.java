package com.banking.bankinglibrary.services;

import android.content.Intent;
import android.os.Message;

import com.banking.bankinglibrary.activities.fragment.MFAPollStatusFragment;
import com.banking.bankinglibrary.activities.fragment.ServiceManager;
import com.banking.bankinglibrary.model.datacontainer.ClientCredentialDataContainer;
import com.banking.bankinglibrary.model.datacontainer.ClientCredentialSuccessDC;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.banking.bankinglibrary.model.request.beans.ClientCredentialInfoObj;

import listeners.PollStatusListener;
import session.AppSession;

/**
 * Waits for the user's answer to an out-of-band check (a text or call to the user's phone): asks
 * the server every mfa_poll_interval milliseconds with a client-credential request (1028) while
 * the MFA poll screen listens. The server accepts the session once the user has answered yes, or
 * refuses it with the check's status and attempts. The first status other than "INITIATED" (or an
 * invalid answer: attempts above zero) goes to the screen, and the polling ends; the last answer
 * stays in the session under 1028, the accepted session as ClientCredentialSuccessDC.
 */
public class PollStatusService extends PollingService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!polling) {
            startPolling();
        }
        return START_NOT_STICKY;
    }

    @Override
    protected BaseInfoObj request() {
        return new ClientCredentialInfoObj();
    }

    @Override
    protected long listenerKey() {
        return MFAPollStatusFragment.startTimeMillis;
    }

    @Override
    protected void onAnswer(BaseInfoObj sent, Message msg) {
        if (!polling) {
            return;
        }
        AppSession session = AppSession.getInstance();
        String status = null;
        if (msg.arg1 == NetworkService.SUCCESS) {
            session.putDataContainer(new ClientCredentialSuccessDC());
            status = "ACCEPTED";
        } else if (msg.arg1 == NetworkService.SERVER_ERROR) {
            ErrorDataContainer error = ServiceManager.getInstance().getErrorDataContainer(ClientCredentialInfoObj.REQUEST_TYPE);
            if (error instanceof ClientCredentialDataContainer) {
                ClientCredentialDataContainer check = (ClientCredentialDataContainer) error;
                session.setResponse(ClientCredentialInfoObj.REQUEST_TYPE, check);
                if (!"INITIATED".equals(check.getMFAStatus())) {
                    status = check.getMFAStatus();
                } else if (check.getAttemptCount() > 0) {
                    status = "INVALID";
                }
            }
        }
        // Network failures and pending checks: ask again.
        PollStatusListener listener = listener();
        if (status == null) {
            pollAgain();
        } else {
            stop();
            if (listener != null) {
                listener.onStatusReceived(status, null);
            }
        }
    }
}
