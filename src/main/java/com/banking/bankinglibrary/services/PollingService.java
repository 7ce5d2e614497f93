package com.banking.bankinglibrary.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.banking.bankinglibrary.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.PollStatusListener;
import session.AppSession;

/**
 * Asks the server every mfa_poll_interval milliseconds while its screen listens (the poll listener
 * kept in the session under the screen's key): each poll sends the service's request off the main
 * thread and hands the answer to the service on the main thread. With no screen listening, the
 * polling ends.
 */
public abstract class PollingService extends Service {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected boolean polling;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!polling || listener() == null) {
                stop();
                return;
            }
            final BaseInfoObj sent = request();
            final String baseUrl = NetworkService.getServiceUrl(PollingService.this);
            EXECUTOR.execute(() -> {
                final Message msg = NetworkService.send(baseUrl, sent);
                mainHandler.post(() -> onAnswer(sent, msg));
            });
        }
    };

    /** The request a poll sends. */
    protected abstract BaseInfoObj request();

    /** The key its screen's poll listener is kept under. */
    protected abstract long listenerKey();

    /** The server's answer to a poll, on the main thread. */
    protected abstract void onAnswer(BaseInfoObj sent, Message msg);

    protected PollStatusListener listener() {
        return AppSession.getInstance().getPollListener(listenerKey());
    }

    /** Starts polling anew: the first poll after one interval. */
    protected void startPolling() {
        mainHandler.removeCallbacks(poll);
        polling = true;
        pollAgain();
    }

    /** The next poll, after one interval. */
    protected void pollAgain() {
        mainHandler.postDelayed(poll, Utils.getInteger(R.integer.mfa_poll_interval));
    }

    protected void stop() {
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
