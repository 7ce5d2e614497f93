package com.banking.bankinglibrary.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.banking.bankinglibrary.model.request.beans.SecureConfigInfoObj;

import linking.ProfileLinkingCallback;
import session.AppSession;

/**
 * The sign-in steps a screen hands off while it waits: the sign-in of the profile switched to
 * ("isProfileSwitching", with the access token the switch gave the session; its configuration is
 * asked for), then the customer of that profile ("KEY_GET_FI_CUSTOMER"); the sign-in after a profile was linked
 * ("KEY_REQUEST_SECURE_CONFIG"). The screen that started the step hears its end.
 */
public class LoginService extends Service {

    private static ProfileLinkingCallback callback;

    /** The screen that hears the end of the next step. */
    public static void setCallback(ProfileLinkingCallback listener) {
        callback = listener;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final boolean switching = intent != null && intent.getBooleanExtra("isProfileSwitching", false);
        final boolean customer = intent != null && intent.getBooleanExtra("KEY_GET_FI_CUSTOMER", false);
        final boolean secureConfig = intent != null && intent.getBooleanExtra("KEY_REQUEST_SECURE_CONFIG", false);
        new Handler(Looper.getMainLooper()).post(() -> {
            ProfileLinkingCallback listener = callback;
            if (switching) {
                // The switch's token is the new session: the profile switched to is signed in, and
                // its configuration (its post-login conditions) is asked for before it goes on.
                AppSession session = AppSession.getInstance();
                session.setLoggedIn(session.isTokenPresent());
                session.setProfileSwitchInProgress(false);
                if (listener != null && session.isLoggedIn()) {
                    String baseUrl = NetworkService.getServiceUrl(this);
                    Handler main = new Handler(Looper.getMainLooper());
                    new Thread(() -> {
                        NetworkService.send(baseUrl, new SecureConfigInfoObj());
                        main.post(() -> {
                            listener.onSwitchProfileLogin();
                            stopSelf(startId);
                        });
                    }).start();
                    return;
                }
            } else if (customer && listener != null) {
                listener.showSwitchedAccounts();
            } else if (secureConfig && listener != null) {
                listener.onLinkingCompleted();
            }
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
