package com.banking.bankinglibrary.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.OOBPollingFragment;
import com.banking.bankinglibrary.activities.fragment.ServiceManager;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.banking.bankinglibrary.model.request.beans.OOBStatusInfoObj;
import com.banking.bankinglibrary.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
public class OOBPollingService extends Service {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OOBStatusInfoObj request;
    private boolean polling;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!polling || listener() == null) {
                stop();
                return;
            }
            final OOBStatusInfoObj sent = request;
            final String baseUrl = NetworkService.getServiceUrl(OOBPollingService.this);
            EXECUTOR.execute(() -> {
                final Message msg = NetworkService.send(baseUrl, sent);
                mainHandler.post(() -> onAnswer(sent, msg));
            });
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Parcelable info = intent != null ? intent.getParcelableExtra("oob_pollling_info_obj_key") : null;
        if (info instanceof OOBStatusInfoObj) {
            request = (OOBStatusInfoObj) info;
            mainHandler.removeCallbacks(poll);
            polling = true;
            mainHandler.postDelayed(poll, Utils.getInteger(R.integer.mfa_poll_interval));
        }
        return START_NOT_STICKY;
    }

    private static PollStatusListener listener() {
        return AppSession.getInstance().getPollListener(OOBPollingFragment.startTimeMillis);
    }

    private void onAnswer(BaseInfoObj sent, Message msg) {
        if (!polling || sent != request) {
            return;
        }
        PollStatusListener listener = listener();
        if (msg.arg1 == NetworkService.SUCCESS) {
            // The last answer (its state handle lets the transaction go on) stays in the session.
            AppSession.getInstance().setResponse(OOBStatusInfoObj.REQUEST_TYPE, request);
            String status = request.getStatus();
            if ("INITIATED".equals(status) || "INVALID".equals(status)) {
                mainHandler.postDelayed(poll, Utils.getInteger(R.integer.mfa_poll_interval));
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
            mainHandler.postDelayed(poll, Utils.getInteger(R.integer.mfa_poll_interval));
        }
    }

    private void stop() {
        polling = false;
        mainHandler.removeCallbacks(poll);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        polling = false;
        mainHandler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
