package com.banking.bankinglibrary.callsign;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * The device-session step before sign-in. Each sign-in gets a session id; the step completes at
 * once on the main thread.
 */
public final class CallSignHelper {

    /** Told when the device session is ready. */
    public interface Callback {
        void onCallSignComplete();
    }

    private static String sessionId;
    private static boolean active;

    /** The transfer screens reach the helper as an instance (CallSignHelper.INSTANCE.start ...). */
    public static final CallSignHelper INSTANCE = new CallSignHelper();

    private CallSignHelper() {
    }

    /** Starts the device session of a money movement with the device's credentials. */
    public static void start(String credentials, String environment, String clientId) {
        active = true;
        getSessionId();
    }

    public static String createCredentials(String encodedDeviceId) {
        return encodedDeviceId;
    }

    public static String getEnvironment() {
        return "production";
    }

    public static boolean isActive() {
        return active;
    }

    public static void startSession(String userIdentifier, String clientId, String sessionId, Callback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onCallSignComplete);
    }

    public static String getUserIdentifier(String userName) {
        return userName == null ? "" : userName.trim().toLowerCase(java.util.Locale.ROOT);
    }

    public static String getClientId() {
        return "ifs-android";
    }

    public static synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public static synchronized void cleanup() {
        sessionId = null;
    }

    // The business transfer form's names.

    public static boolean isEnabled() {
        return isActive();
    }

    public static String hashUserId(String userName) {
        return getUserIdentifier(userName);
    }

    /** Starts the session without waiting for its end. */
    public static void startSession(String userIdentifier, String clientId, String sessionId) {
        startSession(userIdentifier, clientId, sessionId, () -> { });
    }
}
