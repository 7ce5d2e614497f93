package com.banking.bankinglibrary.services;

import android.content.Intent;
import android.os.Message;
import android.os.Parcelable;

import com.banking.bankinglibrary.activities.fragment.OOBPollingFragment;
import com.banking.bankinglibrary.activities.fragment.ServiceManager;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.banking.bankinglibrary.model.request.beans.OOBStatusInfoObj;

import listeners.PollStatusListener;
import session.AppSession;

/**
 * Waits for the user's reply to the out-of-band check of a transaction: sends the status request
 * it is started with ("oob_pollling_info_obj_key", an OOBStatusInfoObj) every mfa_poll_interval
 * milliseconds and hands each status to the screen listening under
 * OOBPollingFragment.startTimeMillis. INITIATED and INVALID (the user may reply again) keep it
 * polling; any other status, or a refused request, ends it. Network failures ask again. The
 * last answer stays in the session under its request type (AppSession.getResponse).
 */
public class OOBPollingService extends PollingService {

    private OOBStatusInfoObj request;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Parcelable info = intent != null ? intent.getParcelableExtra("oob_pollling_info_obj_key") : null;
        if (info instanceof OOBStatusInfoObj) {
            request = (OOBStatusInfoObj) info;
            startPolling();
        }
        return START_NOT_STICKY;
    }

    @Override
    protected BaseInfoObj request() {
        return request;
    }

    @Override
    protected long listenerKey() {
        return OOBPollingFragment.startTimeMillis;
    }

    @Override
    protected void onAnswer(BaseInfoObj sent, Message msg) {
        if (!polling || sent != request) {
            return;
        }
        PollStatusListener listener = listener();
        if (msg.arg1 == NetworkService.SUCCESS) {
            // The last answer (its state handle lets the transaction go on) stays in the session.
            AppSession.getInstance().setResponse(OOBStatusInfoObj.REQUEST_TYPE, request);
            String status = request.getStatus();
            if ("INITIATED".equals(status) || "INVALID".equals(status)) {
                pollAgain();
            } else {
                stop();
            }
            if (listener != null) {
                listener.onStatusReceived(status, null);
            }
        } else if (msg.arg1 == NetworkService.SERVER_ERROR) {
            stop();
            ErrorDataContainer error = ServiceManager.getInstance().getErrorDataContainer(sent.getRequestType());
            if (listener != null) {
                listener.onStatusReceived(error != null && error.getErrorCode() != null ? error.getErrorCode() : "ERROR", msg);
            }
        } else {
            pollAgain();
        }
    }
}
