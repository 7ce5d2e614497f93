package com.banking.bankinglibrary.utils;

import android.os.Handler;
import android.os.Looper;

import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;

import callbacks.ActivityEvents;
import config.ConfigLoader;
import session.AppSession;

/**
 * The session's inactivity timer, one for the program. It runs while a user is signed in; each
 * touch or key restarts it, and when the configured minutes pass without one the resumed
 * activity is told the session timed out.
 */
public final class DepositSessionManager {

    /** The time-out type of plain inactivity. */
    public static final int TIMEOUT_INACTIVITY = 1;

    private static DepositSessionManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable expiry = this::checkExpiry;
    private ActivityEvents activity;
    private long lastInteraction;
    private boolean running;
    private long timeoutOverrideMs;

    public static synchronized DepositSessionManager getInstance() {
        if (instance == null) {
            instance = new DepositSessionManager();
        }
        return instance;
    }

    /** The inactivity allowed, in milliseconds. */
    public long getTimeoutMs() {
        if (timeoutOverrideMs > 0) {
            return timeoutOverrideMs;
        }
        return ConfigLoader.getConfiguration(FISpecificConfiguration.class).sessionTimeoutMinutes * 60_000L;
    }

    /** Sets the inactivity allowed; 0 goes back to the configured minutes. */
    public void setTimeoutMs(long timeoutMs) {
        this.timeoutOverrideMs = timeoutMs;
    }

    public void setActivity(ActivityEvents activity) {
        this.activity = activity;
        if (activity != null && running) {
            schedule();
        }
    }

    public void setLastInteraction(long time) {
        this.lastInteraction = time;
    }

    public void onUserInteraction() {
        this.lastInteraction = System.currentTimeMillis();
    }

    public void updateSessionTime() {
        onUserInteraction();
    }

    /** Starts timing a new session. */
    public void start() {
        running = true;
        onUserInteraction();
        schedule();
    }

    public void startTimer() {
        start();
    }

    private long sessionStartTime;

    /** When the check capture started (the deposit's own timer, beside the inactivity one). */
    public void setSessionStartTime(long time) {
        this.sessionStartTime = time;
    }

    /** Milliseconds since the check capture started. */
    public long getTimeLapsed() {
        return sessionStartTime == 0 ? 0 : System.currentTimeMillis() - sessionStartTime;
    }

    public void resume() {
        if (AppSession.getInstance().isLoggedIn()) {
            running = true;
            schedule();
        }
    }

    /** Starts the count again from now, when a session is being timed. */
    public void restart() {
        if (running) {
            schedule();
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(expiry);
    }

    public void stopTimer() {
        stop();
    }

    public void pause() {
        handler.removeCallbacks(expiry);
    }

    public boolean isExpired(long now) {
        return AppSession.getInstance().isLoggedIn() && lastInteraction > 0
                && now - lastInteraction >= getTimeoutMs();
    }

    private void schedule() {
        handler.removeCallbacks(expiry);
        long remaining = getTimeoutMs() - (System.currentTimeMillis() - lastInteraction);
        handler.postDelayed(expiry, Math.max(0, remaining));
    }

    private void checkExpiry() {
        if (!running) {
            return;
        }
        if (isExpired(System.currentTimeMillis())) {
            running = false;
            if (activity != null) {
                activity.onSessionTimeout(TIMEOUT_INACTIVITY);
            }
        } else {
            schedule();
        }
    }
}
