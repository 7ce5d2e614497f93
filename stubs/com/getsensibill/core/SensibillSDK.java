/*
 * Stand-in for the Sensibill receipts SDK (no registry serves it): its states, its start with the
 * user's access token, the receipt transactions it reports, and its release at logout. The real
 * SDK signs the token in at Sensibill's servers; this one takes any token that is not empty.
 */
package com.getsensibill.core;

import android.os.Handler;
import android.os.Looper;

import com.getsensibill.core.analytic.Transaction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SensibillSDK {

    private static volatile CoreState state = CoreState.STOPPED;
    private static InitializationBuilder.Initializer initializer;
    private static final List<TransactionDataObserver> OBSERVERS = new CopyOnWriteArrayList<>();

    private SensibillSDK() {
    }

    public static CoreState getState() {
        return state;
    }

    public static void initialize(InitializationBuilder.Initializer config, SDKInitializeListener listener) {
        post(() -> {
            if (config == null || config.getContext() == null) {
                listener.onInitializationFailed();
                return;
            }
            initializer = config;
            state = CoreState.INITIALIZED;
            listener.onInitialized();
        });
    }

    public static void start(String accessToken, SDKStartup startup) {
        post(() -> {
            if (state != CoreState.INITIALIZED) {
                startup.onSDKFailed(LoginError.NOT_INITIALIZED, "The SDK is not initialized");
            } else if (accessToken == null || accessToken.isEmpty()) {
                startup.onSDKFailed(LoginError.INVALID_TOKEN, "No access token");
            } else {
                state = CoreState.STARTED;
                startup.onSDKStarted();
            }
        });
    }

    public static void addTransactionDataObserver(TransactionDataObserver observer) {
        OBSERVERS.add(observer);
    }

    public static void removeTransactionDataObserver(TransactionDataObserver observer) {
        OBSERVERS.remove(observer);
    }

    /** What the SDK's capture screen reports when a receipt is captured: tells each observer. */
    public static void reportTransaction(Transaction transaction) {
        for (TransactionDataObserver observer : OBSERVERS) {
            observer.onTransactionUpdated(transaction);
        }
    }

    public static void release() {
        state = CoreState.STOPPED;
        initializer = null;
        OBSERVERS.clear();
    }

    private static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }
}
